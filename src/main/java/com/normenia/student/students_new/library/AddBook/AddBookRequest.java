/*
 * Holds a new library book as plain String fields set one by one through setters. There are no
 * getters, so whatever sends the request reads the fields directly. Fields that are never set stay
 * null, unlike image, which holds "" when there is no picture. Numeric-looking values such as
 * pages, year, the dimensions, price and no_of_copies are Strings too, so any parsing, formatting
 * or range check has to happen before they are set.
 */
package com.normenia.student.students_new.library.AddBook;

/** A new book for the library; all values are sent as text, the image as a data: URI or "". */
public class AddBookRequest {
    private String login_id;
    /**
     * Sent together with login_id in the same request.
     */
    private String auth_token;
    private String title;
    private String author;
    private String type;
    private String issuability;
    private String isbn_no;
    private String title_link;
    private String author_link;
    private String description;
    /**
     * Kept as text, so a value like "" or "abc" is accepted here unchanged.
     */
    private String pages;
    private String publisher;
    private String edition;
    private String year;
    private String weight;
    private String height;
    private String width;
    private String depth;
    private String binding;
    private String condition;
    /**
     * The ids of the chosen language, genre, physical location and group are held as text, like
     * every other field.
     */
    private String language_id;
    private String genre_id;
    private String phy_location_id;
    private String group_id;
    private String accession_no;
    /**
     * The dates are plain Strings, so the caller must format them in whatever form the server
     * expects.
     */
    private String acquisition_date;
    private String purchased_from;
    private String purchase_no;
    private String purchase_date;
    private String invoice_no;
    private String invoice_date;
    private String price;
    /**
     * The number of copies as text; nothing here checks that it is a positive number.
     */
    private String no_of_copies;
    private String age_id;
    private String location_id;
    private String image;

    /**
     * No setter checks or trims its value, so null, empty and duplicate values pass through
     * unchanged and a later call overwrites an earlier one.
     */
    public void setLogin_id(String login_id) { this.login_id = login_id; }

    public void setAuth_token(String auth_token) { this.auth_token = auth_token; }

    public void setTitle(String title) { this.title = title; }

    public void setAuthor(String author) { this.author = author; }

    public void setType(String type) { this.type = type; }

    public void setIssuability(String issuability) { this.issuability = issuability; }

    public void setIsbn_no(String isbn_no) { this.isbn_no = isbn_no; }

    public void setTitle_link(String title_link) { this.title_link = title_link; }

    public void setAuthor_link(String author_link) { this.author_link = author_link; }

    public void setDescription(String description) { this.description = description; }

    public void setPages(String pages) { this.pages = pages; }

    public void setPublisher(String publisher) { this.publisher = publisher; }

    public void setEdition(String edition) { this.edition = edition; }

    public void setYear(String year) { this.year = year; }

    public void setWeight(String weight) { this.weight = weight; }

    public void setHeight(String height) { this.height = height; }

    public void setWidth(String width) { this.width = width; }

    public void setDepth(String depth) { this.depth = depth; }

    public void setBinding(String binding) { this.binding = binding; }

    public void setCondition(String condition) { this.condition = condition; }

    public void setLanguage_id(String language_id) { this.language_id = language_id; }

    public void setGenre_id(String genre_id) { this.genre_id = genre_id; }

    public void setPhy_location_id(String phy_location_id) { this.phy_location_id = phy_location_id; }

    public void setGroup_id(String group_id) { this.group_id = group_id; }

    public void setAccession_no(String accession_no) { this.accession_no = accession_no; }

    public void setAcquisition_date(String acquisition_date) { this.acquisition_date = acquisition_date; }

    public void setPurchased_from(String purchased_from) { this.purchased_from = purchased_from; }

    public void setPurchase_no(String purchase_no) { this.purchase_no = purchase_no; }

    public void setPurchase_date(String purchase_date) { this.purchase_date = purchase_date; }

    public void setInvoice_no(String invoice_no) { this.invoice_no = invoice_no; }

    public void setInvoice_date(String invoice_date) { this.invoice_date = invoice_date; }

    public void setPrice(String price) { this.price = price; }

    public void setNo_of_copies(String no_of_copies) { this.no_of_copies = no_of_copies; }

    public void setAge_id(String age_id) { this.age_id = age_id; }

    public void setLocation_id(String location_id) { this.location_id = location_id; }

    /**
     * Expected to hold a data: URI or "", but the setter stores whatever it is given.
     */
    public void setImage(String image) { this.image = image; }
}
