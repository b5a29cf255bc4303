package com.normenia.staff.staff_new;

/** A message category chip: its name, an optional image URL and a local icon. */
public class InboxCategories {
    private String name;
    private String image_url;
    private int icon;

    public InboxCategories(String name, String imageUrl, int icon) {
        this.name = name;
        this.image_url = imageUrl;
        this.icon = icon;
    }

    public String getName() { return name; }

    public String getImage_url() { return image_url; }

    public int getIcon() { return icon; }
}
