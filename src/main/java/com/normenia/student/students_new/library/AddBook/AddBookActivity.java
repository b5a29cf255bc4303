/*
 * Screen for entering a new library book record and sending it to the server through
 * LibraryManager. When the screen opens it requests the genre, language, rack, group and age
 * lists. Each LibraryActions callback fills a spinner, and the spinner's listener copies the
 * chosen item's id into a field. An ISBN can be typed or scanned, and the lookup result pre-fills
 * the text fields. A camera photo is turned into a base64 data URI. submit checks the required
 * inputs in order, builds an AddBookRequest from the views and stored ids, and closes the screen
 * once the book is added.
 */
package com.normenia.student.students_new.library.AddBook;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normenia.QrCode.ScannedBarcodeActivity;
import com.normenia.api.response.GroupListResponse;
import com.normenia.global.BaseActivity;
import com.normenia.global.HelperMethods;
import com.normenia.global.MyFunctions;
import com.normenia.student.students_new.library.AgeListResponse;
import com.normenia.student.students_new.library.BookList.BookDetailResponse;
import com.normenia.student.students_new.library.GenerListResponse;
import com.normenia.student.students_new.library.GetBookGroupResponse;
import com.normenia.student.students_new.library.IssueBookActivity;
import com.normenia.student.students_new.library.LanguageListResponse;
import com.normenia.student.students_new.library.LibraryActions;
import com.normenia.student.students_new.library.LibraryManager;
import com.normenia.student.students_new.library.RackListResponse;
import com.normenia.student.students_new.library.SearchBook.SearchISBNResponse;
import com.normenia.student.students_new.library.ShelfListResponse;
import com.garladex.futuristicschools.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.kbeanie.imagechooser.api.ChooserType;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Receives the LibraryManager list and lookup results through the LibraryActions callbacks, and
 * receives the camera photo through ImageChooserListener.
 */
public class AddBookActivity extends BaseActivity implements LibraryActions, ImageChooserListener {
    @BindView(R.id.edt_book_no)
    EditText edt_book_no;
    @BindView(R.id.edt_subject)
    EditText edt_subject;
    @BindView(R.id.edt_book_name)
    EditText edt_book_name;
    @BindView(R.id.img_book)
    ImageView img_book;
    @BindView(R.id.spinner_type)
    Spinner spinner_type;
    @BindView(R.id.spinner_genre)
    Spinner spinner_genre;
    @BindView(R.id.spinner_rack)
    Spinner spinner_rack;
    @BindView(R.id.spinner_shelf)
    Spinner spinner_shelf;
    @BindView(R.id.spinner_language)
    Spinner spinner_language;
    @BindView(R.id.spinner_group_type)
    Spinner spinner_group_type;
    @BindView(R.id.spinner_issuability_type)
    Spinner spinner_issuability_type;
    @BindView(R.id.edt_accession_no)
    EditText edt_accession_no;
    @BindView(R.id.edt_author)
    EditText edt_author;
    @BindView(R.id.edt_publisher)
    EditText edt_publisher;
    @BindView(R.id.edt_age)
    EditText edt_age;
    @BindView(R.id.edt_pages)
    EditText edt_pages;
    @BindView(R.id.edt_binding)
    EditText edt_binding;
    @BindView(R.id.edt_w)
    EditText edt_w;
    @BindView(R.id.edt_d)
    EditText edt_d;
    @BindView(R.id.edt_h)
    EditText edt_h;
    @BindView(R.id.edt_year)
    EditText edt_year;
    @BindView(R.id.edt_weight)
    EditText edt_weight;
    @BindView(R.id.edt_standard)
    EditText edt_standard;
    @BindView(R.id.edt_index_no)
    EditText edt_index_no;
    @BindView(R.id.edt_acq_date)
    EditText edt_acq_date;
    @BindView(R.id.ivNavImage)
    ImageView ivNavImage;
    @BindView(R.id.spinner_age)
    Spinner spinner_age;
    @BindView(R.id.edt_price)
    EditText edt_price;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    /**
     * Holds the most recent ISBN lookup result; it is only stored here, and onIsbnDetailFetched
     * reads the response directly.
     */
    SearchISBNResponse searchISBNResponse;
    LibraryManager libraryManager;

    GetBookGroupResponse getBookGroupResponse;

    BookDetailResponse bookDetailResponse;
    /**
     * Stays -1 until the language spinner reports a selection, and submit refuses to send while it
     * is -1; gener_id below follows the same rule.
     */
    int language_id = -1;
    int gener_id = -1;
    /**
     * location_id is the shelf id and stays 0 until a shelf is picked, and submit leaves it out of
     * the request while it is 0. phy_location_id is the rack id and is sent even when it is 0.
     */
    int location_id = 0;
    int phy_location_id = 0;
    /**
     * Filled by the group spinner, and submit rejects both "" and "-1". The purchase and invoice
     * strings below are never assigned in this class, so they always go out as empty strings.
     */
    String book_group_id = "";
    String purchased_from = "";
    String purchase_no = "";
    String purchase_date = "";
    String invoice_no = "";
    String invoice_date = "";
    /**
     * Stays empty until the age spinner reports a selection; submit does not check it.
     */
    String age_id = "";

    /**
     * filePath is the capture path returned by choose(), kept so a rebuilt chooser can find the
     * photo. uploadImageFile is the data URI sent as the book image, and it is empty when no photo
     * was taken.
     */
    String filePath = "", uploadImageFile = "";
    ImageChooserManager imageChooserManager;
    /**
     * Remembered so reinitializeImageChooser can rebuild the same kind of chooser that started the
     * capture.
     */
    private int chooserType;
    String uploadImagePath, uploadImagePathFile;
    Calendar myCalendar;
    DatePickerDialog datePickerDialog;

    /**
     * Backing lists for the two fixed spinners; the selected strings themselves are sent as type
     * and issuability, not as ids.
     */
    ArrayList<String> types = new ArrayList<>();
    ArrayList<String> issuability_types = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_book);
        ButterKnife.bind(this);
        progressbar.setVisibility(View.GONE);
        // Each request answers through its own callback below. Until a callback arrives, its
        // spinner is empty and its id keeps the sentinel value. The shelf list is not requested
        // here; it is requested when a rack is selected.
        libraryManager = new LibraryManager(this);
        libraryManager.getGenerList(this);
        libraryManager.getLanguageList(this);
        libraryManager.getRackList(this);
        libraryManager.getGroupList(this);
        libraryManager.getAgeList(this);

        // Defaults the acquisition date to today. Locale.US keeps the month abbreviation in
        // English whatever the device language is, matching the format clickACQdate writes.
        edt_acq_date.setText(new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new java.util.Date()));
        types.add("Fiction");
        types.add("Non Fiction");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, types);
        spinner_type.setAdapter(adapter);
        issuability_types.add("All");
        issuability_types.add("Staff Only");
        issuability_types.add("Not Issuable");
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, issuability_types);
        spinner_issuability_type.setAdapter(adapter1);

        // The toolbar image acts as a back button.
        ivNavImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Asks for camera permission and, once it is granted, opens the scanner with REQUEST_QRCODE;
     * onActivityResult picks up the scanned value. A denial does nothing, so the tap is silently
     * ignored.
     */
    @OnClick(R.id.img_scan)
    public void click() {
        Dexter.checkPermission(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                Intent intent = new Intent(AddBookActivity.this, ScannedBarcodeActivity.class);
                startActivityForResult(intent, IssueBookActivity.REQUEST_QRCODE);
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                // Continues straight to the system permission dialog without showing any rationale
                // of its own.
                token.continuePermissionRequest();
            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * Installs a VM policy built from an empty builder, which enables no checks, before launching
     * the capture. It then asks for camera and storage permissions together.
     */
    @OnClick(R.id.img_book)
    public void addimage() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Dexter.checkPermissions(new MultiplePermissionsListener() {
                                    @Override
                                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                                        // Runs whatever the permission report says; if the camera
                                        // cannot be opened, takePicture catches the exception.
                                        takePicture();
                                    }

                                    @Override
                                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                        token.continuePermissionRequest();
                                    }
                                }
                , Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Starts a camera capture through ImageChooserManager. choose() returns the path the photo
     * will be written to, kept in filePath for reinitializeImageChooser. An
     * IllegalArgumentException is only logged, while any other exception also shows a toast.
     */
    private void takePicture() {
        chooserType = ChooserType.REQUEST_CAPTURE_PICTURE;
        imageChooserManager = new ImageChooserManager(this,
                ChooserType.REQUEST_CAPTURE_PICTURE, true);
        imageChooserManager.setImageChooserListener(this);
        try {
            filePath = imageChooserManager.choose();
        } catch (IllegalArgumentException e) {
            Log.d("takePicture", "" + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            Log.d("takePicture", "" + e.getMessage());
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Could not open camera", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requires a non-blank ISBN and sends it with an "ISBN:" prefix, so "9780140449136" becomes
     * the query "ISBN:9780140449136". The progress bar shown here is hidden again by
     * onIsbnDetailFetched or onError.
     */
    @OnClick(R.id.search)
    public void search() {
        if (edt_book_no.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "Enter isbn number", Toast.LENGTH_SHORT).show();
        } else {
            progressbar.setVisibility(View.VISIBLE);
            libraryManager.getIsbnBookDetail("ISBN:" + edt_book_no.getText().toString().trim(),
                    this);
        }
    }

    /**
     * Required by LibraryActions; this screen takes no action on these results.
     */
    @Override
    public void onBookDetailFetched(BookDetailResponse response) {

    }

    @Override
    public void onBookGroupIdFetched(GetBookGroupResponse response) {
    }

    /**
     * Checks run in a fixed order, and the first failure shows one toast and stops: book name,
     * author, language, genre, group, accession number, then price. Only when all pass is the
     * request built and sent.
     */
    @OnClick(R.id.submit)
    public void submit() {
        if (edt_book_name.getText().toString().trim().length() == 0) {
            MyFunctions.toastShort(this, "Enter book name");
        } else if (edt_author.getText().toString().trim().length() == 0) {
            MyFunctions.toastShort(this, "Enter author name");
        } else if (language_id == -1) {
            MyFunctions.toastShort(this, "Select Language");
        } else if (gener_id == -1) {
            MyFunctions.toastShort(this, "Select Genre");
        } else if (book_group_id.equals("-1") || book_group_id.equals("")) {
            MyFunctions.toastShort(this, "Select Group");
        } else if (edt_accession_no.getText().toString().trim().length() == 0) {
            MyFunctions.toastShort(this, "Enter access number");
        } else if (edt_price.getText().toString().trim().length() == 0) {
            MyFunctions.toastShort(this, "Enter price");
        } else {
            AddBookRequest addBookRequest = new AddBookRequest();
            String login_id = MyFunctions.getSharedPrefs(this, "login_id", "");
            addBookRequest.setLogin_id(login_id);
            // The auth token is the MD5 of a fixed prefix followed by the stored login_id.
            addBookRequest.setAuth_token(HelperMethods.md5("AUTH_SALT_PLACEHOLDER" + login_id));
            addBookRequest.setTitle(edt_book_name.getText().toString().trim());
            addBookRequest.setAuthor(edt_author.getText().toString().trim());
            // Both fixed spinners get their items in onCreate, so they have a selection here.
            addBookRequest.setType(spinner_type.getSelectedItem().toString());
            addBookRequest.setIssuability(spinner_issuability_type.getSelectedItem().toString());
            addBookRequest.setIsbn_no(edt_book_no.getText().toString().trim());
            addBookRequest.setTitle_link("");
            addBookRequest.setAuthor_link("");
            addBookRequest.setDescription("");
            addBookRequest.setPages(edt_pages.getText().toString().trim());
            addBookRequest.setPublisher(edt_publisher.getText().toString().trim());
            addBookRequest.setEdition("");
            addBookRequest.setYear(edt_year.getText().toString().trim());
            addBookRequest.setWeight(edt_weight.getText().toString().trim());
            addBookRequest.setHeight(edt_h.getText().toString().trim());
            addBookRequest.setWidth(edt_w.getText().toString().trim());
            addBookRequest.setDepth(edt_d.getText().toString().trim());
            addBookRequest.setBinding(edt_binding.getText().toString().trim());
            addBookRequest.setCondition("");
            // Numeric ids are turned into strings; for example, a language_id of 3 is sent as "3".
            addBookRequest.setLanguage_id(language_id + "");
            addBookRequest.setGenre_id(gener_id + "");
            addBookRequest.setPhy_location_id("" + phy_location_id);
            addBookRequest.setGroup_id(book_group_id);
            addBookRequest.setAccession_no(edt_accession_no.getText().toString().trim());
            addBookRequest.setAcquisition_date(edt_acq_date.getText().toString().trim());
            addBookRequest.setPurchased_from(purchased_from);
            addBookRequest.setPurchase_no(purchase_no);
            addBookRequest.setPurchase_date(purchase_date);
            addBookRequest.setInvoice_no(invoice_no);
            addBookRequest.setInvoice_date(invoice_date);
            addBookRequest.setPrice(edt_price.getText().toString().trim());
            addBookRequest.setNo_of_copies("");
            addBookRequest.setAge_id(age_id);

            // location_id is reset to 0 whenever a rack is chosen, so a shelf from the previous
            // rack is not sent until the new shelf list reports a selection.
            if (location_id != 0) {
                addBookRequest.setLocation_id("" + location_id);
            }
            addBookRequest.setImage(uploadImageFile);

            // LibraryManager receives the progress bar to show and hide during the upload. On
            // success the callback closes this screen through onBackPressed.
            libraryManager.addBook(addBookRequest, progressbar, new AddbookActions() {
                @Override
                public void onBookAdded() {
                    AddBookActivity.this.onBackPressed();
                }
            });


        }

    }

    /**
     * The two checks are independent. A scanner result starts an ISBN lookup, and a capture result
     * is handed to the image chooser, which later calls onImageChosen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IssueBookActivity.REQUEST_QRCODE && resultCode == RESULT_OK) {
            // The scanner returns the code in the "isbn_data" extra, and it gets the same "ISBN:"
            // prefix as a typed search.
            String isbn_value = data.getStringExtra("isbn_data");
            progressbar.setVisibility(View.VISIBLE);
            Log.d("isbn_data", "" + isbn_value);
            progressbar.setVisibility(View.VISIBLE);
            libraryManager.getIsbnBookDetail("ISBN:" + isbn_value, this);
        }
        if (resultCode == RESULT_OK) {
            // image chooser request codes
            if ((requestCode == ChooserType.REQUEST_PICK_PICTURE || requestCode == ChooserType.REQUEST_CAPTURE_PICTURE)) {
                // If the manager field is null, it is rebuilt from chooserType and filePath before
                // the result is submitted to it.
                if (imageChooserManager == null) {
                    reinitializeImageChooser();
                }
                imageChooserManager.submit(requestCode, data);
            }

        }
    }

    /**
     * Hides the progress bar, then either reports no match or fills the form from the first
     * returned item only. Fields the lookup does not supply are cleared, and the acquisition date
     * is reset to today, so nothing is left over from an earlier book.
     */
    @Override
    public void onIsbnDetailFetched(SearchISBNResponse response) {
        progressbar.setVisibility(View.GONE);
        searchISBNResponse = response;
        if (response.getTotalItems() == 0) {
            Toast.makeText(this, "No books found", Toast.LENGTH_SHORT).show();
        } else {
            edt_accession_no.setText("");
            edt_price.setText("");
            edt_acq_date.setText(new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new java.util.Date()));
            edt_book_name.setText("" + response.getItems().get(0).getVolumeInfo().getTitle());
            // Joins all authors with a comma and space; for example, ["A", "B"] becomes "A, B". A
            // single author gets no separator.
            String authors = "";
            for (int i = 0; i < response.getItems().get(0).getVolumeInfo().getAuthors().size(); i++) {
                authors = authors + (i > 0 ? ", " : "") + response.getItems().get(0).getVolumeInfo().getAuthors().get(i);
            }
            edt_author.setText("" + authors);
            edt_publisher.setText("" + response.getItems().get(0).getVolumeInfo().getPublisher());
            edt_age.setText("");
            // The "" + concatenation turns a null value into the text "null" instead of throwing.
            edt_pages.setText("" + response.getItems().get(0).getVolumeInfo().getPageCount());
            edt_binding.setText("");
            edt_h.setText("");
            edt_w.setText("");
            edt_d.setText("");
            edt_weight.setText("");
            edt_year.setText("" + response.getItems().get(0).getVolumeInfo().getPublishedDate());
            edt_standard.setText("");
            edt_subject.setText("");
        }
    }


    /**
     * The adapter lists genre names in the same order as the response parameters, so spinner
     * position i maps back to parameters.get(i) for the id. An empty list leaves gener_id at -1,
     * which blocks submit.
     */
    @Override
    public void onGenerListFetched(final GenerListResponse response) {
        ArrayList<String> genre = new ArrayList<>();
        for (GenerListResponse.ParametersBean parametersBean : response.getParameters()) {
            genre.add(parametersBean.getGenre_name());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, genre);
        spinner_genre.setAdapter(adapter);
        spinner_genre.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                gener_id = response.getParameters().get(i).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Same pattern as the genre spinner: name list in response order, and position i maps back to
     * the language_id stored for submit.
     */
    @Override
    public void onLanguageListFetched(final LanguageListResponse response) {
        ArrayList<String> language = new ArrayList<>();
        for (LanguageListResponse.ParametersBean parametersBean : response.getParameters()) {
            language.add(parametersBean.getLanguage_name());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, language);
        spinner_language.setAdapter(adapter);
        spinner_language.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                language_id = response.getParameters().get(i).getLanguage_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Choosing a rack stores its phy_location_id, clears the shelf id, and requests that rack's
     * shelves. onshelfListFetched then replaces the shelf spinner's adapter, so each rack change
     * swaps the shelf list.
     */
    @Override
    public void onRackListFetched(final RackListResponse response) {
        ArrayList<String> rack = new ArrayList<>();
        for (RackListResponse.ParametersBean parametersBean : response.getParameters()) {
            rack.add(parametersBean.getRack_name());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, rack);
        spinner_rack.setAdapter(adapter);
        spinner_rack.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                phy_location_id = response.getParameters().get(i).getPhy_location_id();
                location_id = 0;
                libraryManager.getShelfList(response.getParameters().get(i).getPhy_location_id(), AddBookActivity.this);


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Fills the shelf spinner for the rack chosen last. The selected shelf's getPhy_location_id
     * value becomes location_id, which submit sends only when it is non-zero.
     */
    @Override
    public void onshelfListFetched(final ShelfListResponse response) {
        ArrayList<String> shelf = new ArrayList<>();
        for (ShelfListResponse.ParametersBean parametersBean : response.getParameters()) {
            shelf.add(parametersBean.getShelf());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, shelf);
        spinner_shelf.setAdapter(adapter);
        spinner_shelf.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                location_id = response.getParameters().get(i).getPhy_location_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Group ids come back as strings and are stored as they are; submit rejects "" and "-1".
     */
    @Override
    public void onGroupListFetched(final GroupListResponse response) {

        ArrayList<String> group = new ArrayList<>();
        for (GroupListResponse.ParametersBean parametersBean : response.getParameters()) {
            group.add(parametersBean.getGroup_name());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, group);
        spinner_group_type.setAdapter(adapter);
        spinner_group_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                book_group_id = response.getParameters().get(i).getBook_group_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Shows age descriptions and stores the matching age_id string; an empty list leaves age_id
     * empty.
     */
    @Override
    public void onAgeListFetched(final AgeListResponse response) {
        ArrayList<String> age = new ArrayList<>();
        for (AgeListResponse.ParametersBean parametersBean : response.getParameters()) {
            age.add(parametersBean.getAge_description());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, age);
        spinner_age.setAdapter(adapter);
        spinner_age.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                age_id = response.getParameters().get(i).getAge_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Shared failure path for every LibraryManager request on this screen. It hides the progress
     * bar in case a lookup was running and shows the server message.
     */
    @Override
    public void onError(String message) {
        progressbar.setVisibility(View.GONE);
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The work is posted with runOnUiThread before touching any views. The original file is
     * decoded and encoded by MyFunctions, then prefixed as a JPEG data URI. If decoding fails,
     * uploadImageFile keeps its previous value. The preview shows the thumbnail file rather than
     * the original.
     */
    @Override
    public void onImageChosen(final ChosenImage image) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("ICA", "Chosen Image: O - " + image.getFilePathOriginal());
                Log.i("ICA", "Chosen Image: T - " + image.getFileThumbnail());
                Log.i("ICA", "Chosen Image: Ts - " + image.getFileThumbnailSmall());
                uploadImagePath = image.getFilePathOriginal();
                Bitmap bmp = BitmapFactory.decodeFile(uploadImagePath);
                if (bmp != null) {
                    uploadImageFile = "data:image/jpeg;base64," + (MyFunctions.convertImageToString(bmp));

                }
                if (image != null) {
                    Log.i("ICA", "Chosen Image: Is not null");
                    loadImage(img_book, image.getFileThumbnail());
                } else {
                    Log.i("ICA", "Chosen Image: Is null");
                }
            }
        });
    }

    /**
     * Glide loads the local file through a file URI into the given view.
     */
    private void loadImage(ImageView imageView, String file) {
        Glide.with(this)
                .load(Uri.fromFile(new File(file)))
                .into(imageView);
    }

    @Override
    public void onImagesChosen(ChosenImages images) {
        // not needed
    }

    /**
     * Builds a new chooser of the remembered type and points it at the earlier capture path, so
     * submit can still deliver the photo.
     */
    private void reinitializeImageChooser() {
        imageChooserManager = new ImageChooserManager(this, chooserType, true);
        imageChooserManager.setImageChooserListener(this);
        imageChooserManager.reinitialize(filePath);
    }

    /**
     * Opens a date picker starting at today. The maximum date is set to now, so a future
     * acquisition date cannot be chosen. The chosen date is written in the same dd-MMM-yyyy US
     * format used in onCreate.
     */
    @OnClick(R.id.ll_acq_date)
    public void clickACQdate() {
        myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                // DatePicker months are zero-based like Calendar.MONTH, so monthOfYear is passed
                // through unchanged.
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd-MMM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                edt_acq_date.setText(sdf.format(myCalendar.getTime()));
            }

        };
        datePickerDialog = new DatePickerDialog(this, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.getDatePicker().setMaxDate(new java.util.Date().getTime());
        datePickerDialog.show();
    }

    /**
     * Passed to LibraryManager.addBook; onBookAdded runs after the book is accepted, and here it
     * closes the screen.
     */
    public interface AddbookActions {
        void onBookAdded();
    }
}
