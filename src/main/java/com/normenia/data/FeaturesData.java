/*
 * Describes one dashboard tile. The eight-argument constructor delegates to the nine-argument one
 * with FLIP_ON_COUNT as the flip type, so callers pass flipType only to pick other flip behaviour.
 * All fields are set once in the constructor and read through getters, with no setters.
 */
package com.normenia.data;

/** One home-grid tile: colours, front/back drawables, the screen it opens and its counter key. */
public class FeaturesData {
    /** Flips to the back while the stored counter is above zero. */
    private static final int FLIP_ON_COUNT = 111;

    private String gradient1;
    private String gradient2;
    private String name;
    /**
     * front_image and back_image hold int resource ids, not images.
     */
    private int front_image;
    private int back_image;
    private String back_color;
    /**
     * Kept as Class<?>, so any class fits; nothing here checks that it is a screen.
     */
    private Class<?> activity;
    private String notification_count_lable;
    private int flip_type;

    public FeaturesData(String gradient1, String gradient2, String name, int frontImage, int backImage,
                        String backColor, Class<?> activity, String notificationCountLabel) {
        // Delegating keeps every assignment in one place, so a new field needs adding only to the
        // nine-argument constructor and to this call.
        this(gradient1, gradient2, name, frontImage, backImage, backColor, activity, notificationCountLabel, FLIP_ON_COUNT);
    }

    /**
     * flipType is stored as given with no range check; the default path passes FLIP_ON_COUNT,
     * which is 111.
     */
    public FeaturesData(String gradient1, String gradient2, String name, int frontImage, int backImage,
                        String backColor, Class<?> activity, String notificationCountLabel, int flipType) {
        this.gradient1 = gradient1;
        this.gradient2 = gradient2;
        this.name = name;
        this.front_image = frontImage;
        this.back_image = backImage;
        this.back_color = backColor;
        this.activity = activity;
        this.notification_count_lable = notificationCountLabel;
        this.flip_type = flipType;
    }

    public String getGradient1() { return gradient1; }

    public String getGradient2() { return gradient2; }

    public String getName() { return name; }

    public int getFrontImage() { return front_image; }

    public int getBack_image() { return back_image; }

    public String getBack_color() { return back_color; }

    public Class<?> getActivity() { return activity; }

    public String getNotification_count_lable() { return notification_count_lable; }

    public int getFlip_type() { return flip_type; }
}
