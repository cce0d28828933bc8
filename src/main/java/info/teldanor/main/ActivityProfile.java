/*
 * Shows a driver's profile fetched from the server and lets the driver change the profile and car
 * photos, upload document photos and pick a default car. onCreate reads the driver and company ids
 * and calls getProfileData. The profile response fills the views and sets driver_allowed, and only
 * the value "1" lets selectImage open the photo chooser. A picked or captured image comes back
 * through onActivityResult, is encoded as Base64 JPEG and posted. The shared field whichIsClicked
 * carries the chosen target from the click, through the result, to the response that turns its
 * label green. Responses arrive either in baseWrapperInterface.onSuccess, keyed by a tag string,
 * or in onResponse, keyed by the body's type.
 */
package info.teldanor.main;

import Retro.BaseWrapperClass;
import Retro.BaseWrapperInterface;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import info.teldanor.Models.DriverRequest;
import info.teldanor.Models.Response.CommonResponseObjModel;
import info.teldanor.Models.Response.DriverProfileResponse;
import info.teldanor.Models.Response.DriverProfileResponseRecordAssignDriverCars;
import info.teldanor.Models.Response.ProfileDefaultCarResponseObjModel;
import info.teldanor.Utility.CircleImageView;
import info.teldanor.Utility.ConnectivityReceiver;
import info.teldanor.Utility.NoInternet;
import info.teldanor.Utility.Utilities;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * As the connectivity listener it reopens or closes the offline screen through checkConnection. As
 * a Retrofit callback it handles the same three response models that baseWrapperInterface handles,
 * so a change to how a response is shown has to be made in both places to keep the screen
 * consistent.
 */
public class ActivityProfile extends Activity implements ConnectivityReceiver.ConnectivityReceiverListener, Callback<Object> {


    @BindView(R.id.img_car_bg)
    ImageView imgCarView;

    @BindView(R.id.img_add_profile)
    ImageView imgAddprofile;

    @BindView(R.id.lb_driver_name)
    TextView lbDriverName;

    @BindView(R.id.lb_driver_phn)
    TextView lbDriverPhnNo;

    @BindView(R.id.lb_change)
    TextView lbChangeBank;

    @BindView(R.id.lb_bank_header)
    TextView lbBankHeade;

    @BindView(R.id.lb_bank_value)
    TextView lbBankValue;

    @BindView(R.id.lb_pay_value)
    TextView lbPayValue;

    @BindView(R.id.lb_change_pay)
    TextView lbChangePay;

    @BindView(R.id.lb_driver_lic_no)
    TextView lbDriverLicNo;

    @BindView(R.id.lb_lic_experyno)
    TextView lbLicenceExpryNo;

    @BindView(R.id.lb_driver_email)
    TextView lbDriverEmail;


    @BindView(R.id.lb_vehicle_type)
    TextView lbVehicleType;


    @BindView(R.id.lb_vehicle_no)
    TextView lbVehicleNo;


    /**
     * Shows either the server's profile image URL, loaded by Picasso, or a bitmap the driver just
     * picked or took.
     */
    @BindView(R.id.img_profile_pic)
    CircleImageView imgProfilePic;


    /**
     * The five upload labels show "uploaded" in green when the server record holds an image string
     * for that document, and "upload" in red otherwise. A successful upload response with no
     * server message also turns the matching label green at once.
     */
    @BindView(R.id.lb_upload_licence)
    TextView lbUploadLic;


    @BindView(R.id.lb_upload_ins)
    TextView lbUploadIns;


    @BindView(R.id.lb_upload_inspect)
    TextView lbUploadInspect;


    @BindView(R.id.lb_upload_vr)
    TextView lbUploadVr;


    @BindView(R.id.lb_upload_ssct)
    TextView lbUploadSsct;


    /**
     * Hidden (INVISIBLE, so it keeps its space) when driver_allowed is "1" and shown otherwise, so
     * the update request is offered only to drivers who cannot edit directly.
     */
    @BindView(R.id.btn_done)
    Button btnDone;


    @BindView(R.id.img_add_vehicle)
    ImageView imgAddVehicle;


    /**
     * Shown only when the record's driver_vaccinated value is exactly "1". A null value or any
     * other string hides it.
     */
    @BindView(R.id.tvVaccinated)
    TextView tvVaccinated;


    @BindView(R.id.layout_veh_inspec)
    ConstraintLayout layoutVehInspec;


    @BindView(R.id.layout_veh_insu)
    ConstraintLayout layoutVehInsu;


    @BindView(R.id.layout_veh_reg)
    ConstraintLayout layoutVehRg;


    @BindView(R.id.layout_s_s_c)
    ConstraintLayout layoutVehSsct;

    private SharedPreferences preferences;
    /**
     * Starts empty, so selectImage refuses every pick until a profile response has set it. A
     * missing or empty server value becomes "N/A", which is treated as not allowed just like any
     * value other than "1".
     */
    private String driver_allowed="";
    /**
     * Both ids are read once in onCreate and copied into every request this activity builds.
     */
    private String driver_id = "";
    private String company_id = "";
    /**
     * Set by selectImage before the chooser opens, then read by onActivityResult and by both
     * response handlers to decide where the image goes and which label to mark. It is a single
     * field, so a second pick made before the first upload answers changes the label that the
     * earlier response marks.
     */
    private  String whichIsClicked = "Profile_Pic";
    /**
     * Holds the latest profile response and is replaced by each new one. It is null until the
     * first response arrives, which is why BtnVehicleType checks it. postDocumentImgData reads the
     * fleet id from it without a check, but a document pick is only possible once driver_allowed
     * is "1", and that happens only after a successful response has set this field.
     */
    private DriverProfileResponse getDriverProData;


    /**
     * The order of steps matters. The layout must be set before ButterKnife binds the views, and
     * the ids must be read before getProfileData builds its request. checkConnection may open the
     * offline screen, but the profile request is still sent either way.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        ActionBar actionBar=getActionBar();
        Utilities.show_custom_title(getResources().getString(R.string.action_profile), true, this,actionBar,"home");
        // Opens the private preferences file named "sk_prefrence".
        preferences = getSharedPreferences("sk_prefrence", Context.MODE_PRIVATE);
        // Each credential is read with a pair of keys, and the result is only ever copied into
        // outgoing requests.
        driver_id = Utilities.getCredentials(this, "id", "idIV");
        company_id = Utilities.getCredentials(this, "company_id", "company_idIV");
        checkConnection();
        getProfileData();

    }

    @Override
    protected void onResume() {
        // The listener is registered on every resume, not once, so this activity becomes the
        // receiver of connectivity changes again after another screen has registered itself.
        super.onResume();
        // register connection status listener
        MyApplication.getInstance().setConnectivityListener(this);
    }

    /**
     * Each click handler below only passes its target tag to selectImage. The tag then decides, in
     * onActivityResult, whether the image updates the profile photo, the car photo, or one of the
     * five documents.
     */
    @OnClick({R.id.img_car_bg,R.id.img_add_vehicle})
    public void CarImgClick() {
        selectImage(CAR_PIC_CLICKED);
    }

    @OnClick({R.id.img_add_profile,R.id.img_profile_pic})
    public void ProfileImgClick() {
        selectImage(PROFILE_PIC_CLICKED);
    }

    @OnClick(R.id.layout_veh_insu)
    public void VehicleInsuClick() {
        selectImage(VEHICLE_INSU_CLICKED);
    }

    @OnClick(R.id.layout_veh_inspec)
    public void VehicleInspClick() {
        selectImage(VEHICLE_INSP_CLICKED);
    }

    @OnClick(R.id.layout_veh_reg)
    public void VehicleRegClick() {
        selectImage(VEHICLE_REGI_CLICKED);
    }

    @OnClick(R.id.layout_s_s_c)
    public void SocialSecuClick() {
        selectImage(SOCIAL_SECU_CLICKED);
    }

    /**
     * layout_driver_lic has no bound field. ButterKnife still finds the view by id for the click.
     */
    @OnClick(R.id.layout_driver_lic)
    public void DriverLicClick() {
        selectImage(DRIVER_LIC_CLICKED);
    }

    /**
     * The profile tag equals the initial value of whichIsClicked. The five short document tags are
     * also sent to the server as the image type in postDocumentImgData, so their exact spelling is
     * part of the request. These are instance fields that are set when the object is built, so the
     * handlers above can use them even though they are declared later in the file.
     */
    private String PROFILE_PIC_CLICKED = "Profile_Pic";
    private String CAR_PIC_CLICKED = "Car_Pic";
    private String DRIVER_LIC_CLICKED = "DLC";
    private String VEHICLE_INSU_CLICKED = "VIR";
    private String VEHICLE_INSP_CLICKED = "VIS";
    private String VEHICLE_REGI_CLICKED = "VRG";
    private String SOCIAL_SECU_CLICKED = "SSC";



    /**
     * Sends the update request, which carries only the ids, the session and the current time.
     */
    @OnClick(R.id.btn_done)
    public  void BtnReqPermmistion(){
        getProfileUpdateReq();
    }


    /**
     * Opens the default car chooser only when the profile lists at least one assigned car.
     * Otherwise it asks the driver to contact the admin.
     */
    @OnClick(R.id.layout_veh_type)
    public void BtnVehicleType(){

        if (getDriverProData!=null&&getDriverProData.getRecord()!=null&&getDriverProData.getRecord().getAssign_driver_cars()!=null&&getDriverProData.getRecord().getAssign_driver_cars().size() >0){
               // This starts at index 0, so if no car's fleet id matches the driver's fleet id,
               // the first car is preselected. The loop keeps overwriting, so the last match wins.
               // Example: fleet ids [7, 9, 9] with a driver fleet id of 9 give presetSelect 2.
               int presetSelect = 0;
               for (int i = 0; i <  getDriverProData.getRecord().getAssign_driver_cars().size(); i++) {
                   if (getDriverProData.getRecord().getAssign_driver_cars().get(i).getFleet_id().equals(getDriverProData.getRecord().getDriver_fleet_id())) {
                       presetSelect = i;
                   }
               }

               showDefaultCarChooser(presetSelect);
           }else {
               Utilities.showToast(this,getString(R.string.please_contact_admin));
           }

    }
    /**
     * Each image string holds a Base64 JPEG. postProfileImgData always sends both the profile and
     * the car string. Changing only the car therefore also resends the profile string from earlier
     * in this session, or an empty string if none was picked.
     */
    private String profileImgString = "";
    private String carImgString = "";
    /**
     * One buffer is shared by all five document types. postDocumentData overwrites it just before
     * each document post.
     */
    private String documentImgString = "";

    /**
     * The choice is matched by the option's text, so the strings in options and in the checks must
     * stay the same. Gallery picks use request code 2. Camera shots go through click_photo with
     * code 1, and onActivityResult relies on those codes.
     */
    private void selectImage(String whichIsClicked) {
        if (driver_allowed.equals("1")) {
            this.whichIsClicked = whichIsClicked;
            final CharSequence[] options = {"Take Photo", "Photo Gallery", "Cancel"};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Add Photo!");
            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    if (options[item].equals("Take Photo")) {
                        click_photo();
                    } else if (options[item].equals("Photo Gallery")) {
                        Intent gallery = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(gallery, 2);
                    } else if (options[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                }
            });
            builder.show();
        } else {
            // Drivers without permission get an alert, and whichIsClicked is left unchanged.
            Utilities.showAlertDialog(ActivityProfile.this, "Alert", getResources().getString(R.string.not_athorized_for_update_profile), true);
        }
    }



    /**
     * Without the camera permission, this call only asks for it with code 3, and
     * onRequestPermissionsResult opens the camera once it is granted. So on a first use, a single
     * tap leads to the camera only after the driver grants the permission.
     */
    void click_photo(){

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},3);

        }
        else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(cameraIntent, 1);

        }
    }

    /**
     * The caller guarantees that the list is not empty and that presetSelect is a valid index into
     * it. The dialog lists each car by its description in the same order as the list, so a chosen
     * index maps straight back to the car to post.
     */
    private void showDefaultCarChooser(int presetSelect) {

        // This stays empty if the record or its car list is missing, and the dialog then has no
        // items.
        String[] carDescriptions = new String[0];

        if (getDriverProData.getRecord()!=null&&  getDriverProData.getRecord().getAssign_driver_cars()!=null &&  getDriverProData.getRecord().getAssign_driver_cars().size() >0) {

            carDescriptions   = new String[getDriverProData.getRecord().getAssign_driver_cars().size()];
            for (int i = 0; i < getDriverProData.getRecord().getAssign_driver_cars().size(); i++) {

                carDescriptions[i]=getDriverProData.getRecord().getAssign_driver_cars().get(i).getDescription();
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Make your selection");
        // A one-element array is used because the anonymous listeners below can only capture
        // effectively final locals but must still update the chosen index. It starts at the
        // preset, so pressing Save without tapping an item posts the preselected car.
        final int[] SelectedItem = {presetSelect};
        builder.setSingleChoiceItems(carDescriptions, presetSelect, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SelectedItem[0] = which;
            }
        });
        builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                  // The dialog is closed before posting. The chosen car's fleet id and description
                  // go to postDriverDefaultCarData, whose success reloads the whole profile.
                  postDriverDefaultCarData( getDriverProData.getRecord().getAssign_driver_cars().get(SelectedItem[0]));
            }
        });

        // Cancel sends nothing and keeps the current default car.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Request code 3 repeats the camera launch that click_photo skipped when it asked for
     * permission. Code 2 opens the gallery picker once granted. A denial, or an empty result from
     * a cancelled prompt, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 3:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, 1);

                }
                break;

            case 2:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent gallery = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(gallery, 2);

                }
                break;

        }
    }

    /**
     * A cancelled picker or camera returns RESULT_CANCELED and is ignored. Every other result is
     * routed by its request code, 1 for the camera and 2 for the gallery, and then by
     * whichIsClicked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_CANCELED) {

            // Camera Click
            if (requestCode == 1) {

                // A plain ACTION_IMAGE_CAPTURE intent with no output URI returns only a small
                // bitmap in the "data" extra. That bitmap is used as it is and not rescaled,
                // unlike gallery picks.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                if (whichIsClicked.equals(PROFILE_PIC_CLICKED)) {
                    // Picasso loads from a URI, so the bitmap is first saved to the media store
                    // through getImageUri. The string that is uploaded is encoded from the
                    // in-memory bitmap, not from the saved copy.
                    Picasso.get().load(getImageUri(this,bitmap)).placeholder(getDrawable(R.drawable.driver_profile_dummy)).error(getDrawable(R.drawable.driver_profile_dummy)).into(imgProfilePic);
                    profileImgString = Base64.encodeToString(getBytesFromBitmap(bitmap), Base64.NO_WRAP);
                    imgAddprofile.setBackgroundResource(R.drawable.edit_profile_img_plus);
                    // The profile and car photos both go through postProfileImgData. The plus icon
                    // is switched to its edit form before the server answers.
                    postProfileImgData();
                } else if (whichIsClicked.equals(CAR_PIC_CLICKED)) {
                    Picasso.get().load(getImageUri(this,bitmap)).placeholder(getResources().getDrawable(R.drawable.car_bg)).error(getResources().getDrawable(R.drawable.car_bg)).into(imgCarView);
                    carImgString = Base64.encodeToString(getBytesFromBitmap(bitmap), Base64.NO_WRAP);
                    imgAddVehicle.setBackgroundResource(R.drawable.change_vehicle_img_plus);
                    postProfileImgData();

                } else if (whichIsClicked.equals(VEHICLE_INSU_CLICKED)) {
                    // Document photos are not shown on screen. Their labels change only when the
                    // upload response succeeds without a server message.
                    postDocumentData(bitmap,VEHICLE_INSU_CLICKED);
                }
                else if (whichIsClicked.equals(VEHICLE_INSP_CLICKED)) {
                    postDocumentData(bitmap,VEHICLE_INSP_CLICKED);
                }
                else if (whichIsClicked.equals(VEHICLE_REGI_CLICKED)) {
                    postDocumentData(bitmap,VEHICLE_REGI_CLICKED);
                }
                else if (whichIsClicked.equals(SOCIAL_SECU_CLICKED)) {
                    postDocumentData(bitmap,SOCIAL_SECU_CLICKED);
                }
                else if (whichIsClicked.equals(DRIVER_LIC_CLICKED)) {
                    postDocumentData(bitmap,DRIVER_LIC_CLICKED);
                }
            } else if (requestCode == 2) {

                // Any failure here, such as no cursor, no DATA column or an undecodable file, is
                // caught and told, and nothing is uploaded.
                try {

                    // The picked content URI is turned into a file path by reading the DATA
                    // column. try-with-resources closes the cursor. Any failure, such as a null
                    // cursor, a missing column or a file that cannot be decoded, falls into the
                    // catch below.
                    Uri selectedImageUri = data.getData();
                    String[] projection = {MediaStore.MediaColumns.DATA};
                    String selectedImagePath;
                    try (Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null)) {
                        cursor.moveToFirst();
                        selectedImagePath = cursor.getString(cursor.getColumnIndex(projection[0]));
                    }
                    Bitmap bitmap = BitmapFactory.decodeFile(selectedImagePath);
                    // Every gallery image is forced to exactly 500 by 600 pixels, whatever its
                    // shape. Example: a 4000 by 3000 photo is scaled by 0.125 in width and 0.2 in
                    // height, so it is stretched vertically compared with the original.
                    bitmap = Bitmap.createScaledBitmap(bitmap, 500, 600, true);

                    if (whichIsClicked.equals(PROFILE_PIC_CLICKED)) {

                        profileImgString = Base64.encodeToString(getBytesFromBitmap(bitmap), Base64.NO_WRAP);
                        // The scaled bitmap is shown directly, with no copy saved to the media
                        // store.
                        imgProfilePic.setImageBitmap(bitmap);
                        imgAddprofile.setBackgroundResource(R.drawable.edit_profile_img_plus);
                        postProfileImgData();
                    } else if (whichIsClicked.equals(CAR_PIC_CLICKED)) {
                        carImgString = Base64.encodeToString(getBytesFromBitmap(bitmap), Base64.NO_WRAP);
                        imgCarView.setImageBitmap(bitmap);
                        imgAddVehicle.setBackgroundResource(R.drawable.change_vehicle_img_plus);
                        postProfileImgData();


                    }
                    else if (whichIsClicked.equals(VEHICLE_INSU_CLICKED)) {
                        postDocumentData(bitmap,VEHICLE_INSU_CLICKED);
                    }
                    else if (whichIsClicked.equals(VEHICLE_INSP_CLICKED)) {
                        postDocumentData(bitmap,VEHICLE_INSP_CLICKED);
                    }
                    else if ( whichIsClicked.equals(VEHICLE_REGI_CLICKED)) {
                        postDocumentData(bitmap,VEHICLE_REGI_CLICKED);
                    }
                    else if (whichIsClicked.equals(SOCIAL_SECU_CLICKED)) {
                        postDocumentData(bitmap,SOCIAL_SECU_CLICKED);
                    }
                    else if ( whichIsClicked.equals(DRIVER_LIC_CLICKED)) {
                        postDocumentData(bitmap,DRIVER_LIC_CLICKED);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utilities.showToast(this, getResources().getString(R.string.somethingWentWrong));
                }
            }
        }
    }

    /**
     * Encodes the bitmap into the shared document buffer, then posts it with the given tag as its
     * image type.
     */
    private void postDocumentData(Bitmap bitmap, String documentType) {
        documentImgString = Base64.encodeToString(getBytesFromBitmap(bitmap), Base64.NO_WRAP);

        postDocumentImgData(documentType);
    }

    /**
     * Inserting into the media store saves the bitmap as a new shared image titled "Title", so
     * each camera pick of a profile or car photo adds one image to the device's gallery.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        // A failed insert gives no path; Picasso then shows the placeholder.
        return path == null ? null : Uri.parse(path);
    }

    /**
     * Produces JPEG bytes at quality 100. Callers encode them with Base64.NO_WRAP, so the request
     * string has no line breaks.
     */
    public byte[] getBytesFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Every change in connectivity re-runs the same check used at startup.
        checkConnection();
    }


    /**
     * Online, it closes the offline screen through its static act reference, and any exception
     * from that call is ignored. Offline, it starts the offline screen again on each call, so
     * repeated disconnect events each launch it.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        if (isConnected) {
            try {
                NoInternet.act.finish();
            } catch (Exception e) {
            }

        } else {
            startActivity(new Intent(this, NoInternet.class));
        }
    }

    /**
     * Handles responses sent through BaseWrapperClass. apiType is compared with the tag this
     * activity passed when it built each request. The progress dialog is dismissed first. The
     * outer try makes a failed cast or a null status print a stack trace instead of ending the
     * activity.
     */
    BaseWrapperInterface baseWrapperInterface = new BaseWrapperInterface() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onSuccess(Object object, String apiType) {
            Utilities.dismissDialog(ActivityProfile.this);
            try {
                // A successful default car save reloads the profile, so the vehicle type and plate
                // number labels reflect the new car. An "error" status leaves the screen as it
                // was, with no message.
                if (apiType.equalsIgnoreCase("GetDriverDefaultCarSave")) {
                    ProfileDefaultCarResponseObjModel getDriverCommonResData = (ProfileDefaultCarResponseObjModel) object;
                    if (getDriverCommonResData != null) {
                        try {
                            String status = getDriverCommonResData.getStatus();
                            if (status.equals("success")) {

                                getProfileData();

                            } else if (status.equals("error")) {

                            } else if (status.equals("session_expired")) {
                                Utilities.session_expired(ActivityProfile.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

              // Fills the screen from the profile record. Empty or null text falls back to "N/A".
              // The last name falls back to an empty string instead, so a missing first name with
              // the last name "Lee" shows "N/A Lee". Any status other than "success" or
              // "session_expired" leaves the views unchanged.
              if (apiType.equalsIgnoreCase("GetDriverProfileData")) {
                    getDriverProData = (DriverProfileResponse) object;
                    if (getDriverProData!=null){
                        if (getDriverProData.getStatus().equals("success")){

                            String firstName = getDriverProData.getRecord().getFirst_name()!= null && !getDriverProData.getRecord().getFirst_name().isEmpty() ? getDriverProData.getRecord().getFirst_name() : "N/A" ;
                            String lastName = getDriverProData.getRecord().getLast_name()!= null && !getDriverProData.getRecord().getLast_name().isEmpty() ? getDriverProData.getRecord().getLast_name() : "" ;

                            lbDriverName.setText(firstName + " " +lastName);
                            lbDriverPhnNo.setText(getDriverProData.getRecord().getCellular_phone()!= null && !getDriverProData.getRecord().getCellular_phone().isEmpty() ? getDriverProData.getRecord().getCellular_phone(): "N/A");
                            lbDriverEmail.setText(getDriverProData.getRecord().getEmail()!= null && !getDriverProData.getRecord().getEmail().isEmpty() ? getDriverProData.getRecord().getEmail(): "N/A");
                            lbVehicleType.setText(getDriverProData.getRecord().getAssign_driver_to_car()!= null && !getDriverProData.getRecord().getAssign_driver_to_car().isEmpty() ? getDriverProData.getRecord().getAssign_driver_to_car(): "N/A");
                            lbVehicleNo.setText(getDriverProData.getRecord().getPlate_number()!= null && !getDriverProData.getRecord().getPlate_number().isEmpty() ? getDriverProData.getRecord().getPlate_number(): "N/A");
                            // This is the only place on this path that enables editing. Any
                            // response without "1" here locks photo and document picks from then
                            // on.
                            driver_allowed = getDriverProData.getRecord().getDriver_allowed()!= null && !getDriverProData.getRecord().getDriver_allowed().isEmpty() ? getDriverProData.getRecord().getDriver_allowed(): "N/A";
                            lbDriverLicNo.setText(getDriverProData.getRecord().getDriver_license()!= null && !getDriverProData.getRecord().getDriver_license().isEmpty() ? getDriverProData.getRecord().getDriver_license(): "N/A");
                            // The expiry date gets a "Expires - " prefix only when it is present.
                            // A missing date shows a bare "N/A".
                            lbLicenceExpryNo.setText(getDriverProData.getRecord().getLicense_expiry()!= null && !getDriverProData.getRecord().getLicense_expiry().isEmpty() ? "Expires - "+getDriverProData.getRecord().getLicense_expiry(): "N/A");

                            if ("1".equals(getDriverProData.getRecord().getDriver_vaccinated())){
                                tvVaccinated.setVisibility(View.VISIBLE);
                            }else {
                                tvVaccinated.setVisibility(View.GONE);
                            }

                            if (driver_allowed.equals("1")) {
                                btnDone.setVisibility(View.INVISIBLE);
                            } else {
                                btnDone.setVisibility(View.VISIBLE);
                            }

                            // There are three license cases. If a license number is present, the
                            // number and expiry are shown and the upload label is hidden. If only
                            // a license image exists, the label shows "uploaded" in green. If
                            // neither exists, the label is shown with whatever text and color it
                            // already had.
                            if (getDriverProData.getRecord().getDriver_license() !=null && !getDriverProData.getRecord().getDriver_license().isEmpty()) {
                                lbLicenceExpryNo.setVisibility(View.VISIBLE);
                                lbDriverLicNo.setVisibility(View.VISIBLE);
                                lbUploadLic.setVisibility(View.GONE);
                            }else if (getDriverProData.getRecord().getDlc_image()!=null&&!getDriverProData.getRecord().getDlc_image().isEmpty()){
                                lbLicenceExpryNo.setVisibility(View.GONE);
                                lbDriverLicNo.setVisibility(View.GONE);
                                lbUploadLic.setVisibility(View.VISIBLE);
                                lbUploadLic.setText(getResources().getString(R.string.uploaded));
                                lbUploadLic.setTextColor(getResources().getColor(R.color.green));

                            }
                            else {
                                lbLicenceExpryNo.setVisibility(View.GONE);
                                lbDriverLicNo.setVisibility(View.GONE);
                                lbUploadLic.setVisibility(View.VISIBLE);
                            }

                            // Each of the four other documents counts as uploaded when its image
                            // string in the record is neither null nor empty. The same test sets
                            // its color below.
                            lbUploadIns.setText(getDriverProData.getRecord().getVir_image() != null && !getDriverProData.getRecord().getVir_image().isEmpty() ? getResources().getString(R.string.uploaded) : getResources().getString(R.string.upload));
                            lbUploadInspect.setText(getDriverProData.getRecord().getVis_image() != null && !getDriverProData.getRecord().getVis_image().isEmpty() ? getResources().getString(R.string.uploaded) : getResources().getString(R.string.upload));
                            lbUploadVr.setText(getDriverProData.getRecord().getVrg_image() != null && !getDriverProData.getRecord().getVrg_image().isEmpty() ? getResources().getString(R.string.uploaded) : getResources().getString(R.string.upload));
                            lbUploadSsct.setText(getDriverProData.getRecord().getSsc_image() != null && !getDriverProData.getRecord().getSsc_image().isEmpty() ? getResources().getString(R.string.uploaded) : getResources().getString(R.string.upload));


                            lbUploadIns.setTextColor(getDriverProData.getRecord().getVir_image() != null && !getDriverProData.getRecord().getVir_image().isEmpty() ?getResources().getColor(R.color.green) :  getResources().getColor(R.color.app_red));
                            lbUploadInspect.setTextColor(getDriverProData.getRecord().getVis_image() != null && !getDriverProData.getRecord().getVis_image().isEmpty() ? getResources().getColor(R.color.green) :  getResources().getColor(R.color.app_red));
                            lbUploadVr.setTextColor(getDriverProData.getRecord().getVrg_image() != null && !getDriverProData.getRecord().getVrg_image().isEmpty() ? getResources().getColor(R.color.green) :  getResources().getColor(R.color.app_red));
                            lbUploadSsct.setTextColor(getDriverProData.getRecord().getSsc_image() != null && !getDriverProData.getRecord().getSsc_image().isEmpty() ?getResources().getColor(R.color.green) :  getResources().getColor(R.color.app_red));


                            // A non-empty image URL switches the plus icon to its edit form and
                            // loads the photo, with the placeholder also used if loading fails. A
                            // null or empty URL shows the add icon and leaves whatever image the
                            // view already holds.
                            if (getDriverProData.getRecord().getImage() !=null){
                                if (!getDriverProData.getRecord().getImage().isEmpty()){
                                    imgAddprofile.setBackgroundResource(R.drawable.edit_profile_img_plus);
                                    try {
                                        Picasso.get().load(getDriverProData.getRecord().getImage()).placeholder(getResources().getDrawable(R.drawable.driver_profile_dummy)).error(getResources().getDrawable(R.drawable.driver_profile_dummy)).into(imgProfilePic);
                                    }
                                    catch (Exception e){
                                        e.printStackTrace();
                                    }
                                 }else {
                                    imgAddprofile.setBackgroundResource(R.drawable.add_profile_img_plus);
                                                           }
                            }else {
                                imgAddprofile.setBackgroundResource(R.drawable.add_profile_img_plus);
                                               }

                            if (getDriverProData.getRecord().getCar_image()!=null){
                                if (!getDriverProData.getRecord().getCar_image().isEmpty()){
                                    imgAddVehicle.setBackgroundResource(R.drawable.change_vehicle_img_plus);
                                    try {
                                        // The car photo is resized to the view's width and height
                                        // as measured when the response arrives, then
                                        // center-cropped. Any exception from this chain is printed
                                        // and the rest of the update continues.
                                        Picasso.get().load(getDriverProData.getRecord().getCar_image()).placeholder(getResources().getDrawable(R.drawable.car_bg)).error(getResources().getDrawable(R.drawable.car_bg)).resize(imgCarView.getWidth(), imgCarView.getHeight()).centerCrop().into(imgCarView);
                                       }
                                    catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }else {
                                    imgAddVehicle.setBackgroundResource(R.drawable.add_vehicle_img_plus);
                                                             }
                            }else {
                                imgAddVehicle.setBackgroundResource(R.drawable.add_vehicle_img_plus);
                                                        }




                        }else if (getDriverProData.getStatus().equals("session_expired")){
                            // Handed to Utilities.session_expired, the same call used for every
                            // response type.
                            Utilities.session_expired(ActivityProfile.this);
                        }
                    }

                }


                // The profile image post, document posts and the done button all use this tag. A
                // server message is shown as it is, and in that case no label is changed. Without
                // a message, a generic toast appears and only the document named by whichIsClicked
                // turns green. The profile and car tags match no branch, so they get just the
                // toast.
                if (apiType.equalsIgnoreCase("GetDriverProfileUpdate")) {
                    CommonResponseObjModel commonResponseObjModel = (CommonResponseObjModel) object;
                    if (commonResponseObjModel != null) {
                        try {
                            String status = commonResponseObjModel.getStatus();
                            if (status.equals("success")) {
                                if (commonResponseObjModel.getMessage() != null) {
                                    Utilities.showToast(ActivityProfile.this, commonResponseObjModel.getMessage());
                                } else {
                                    Utilities.showToast(ActivityProfile.this, getResources().getString(R.string.image_updated));

                                    if (whichIsClicked.equals(VEHICLE_INSU_CLICKED)){
                                        lbUploadIns.setText(getResources().getString(R.string.uploaded));
                                        lbUploadIns.setTextColor(getResources().getColor(R.color.green));
                                                         } else if (whichIsClicked.equals(VEHICLE_INSP_CLICKED)) {
                                         lbUploadInspect.setText(getResources().getString(R.string.uploaded));
                                        lbUploadInspect.setTextColor(getResources().getColor(R.color.green));
                                                                      } else if (whichIsClicked.equals(VEHICLE_REGI_CLICKED)) {
                                         lbUploadVr.setText(getResources().getString(R.string.uploaded));
                                        lbUploadVr.setTextColor(getResources().getColor(R.color.green));
                                                                     } else if (whichIsClicked.equals(SOCIAL_SECU_CLICKED)) {
                                         lbUploadSsct.setText(getResources().getString(R.string.uploaded));
                                        lbUploadSsct.setTextColor(getResources().getColor(R.color.green));
                                                                    } else if (whichIsClicked.equals(DRIVER_LIC_CLICKED)) {
                                         lbUploadLic.setText(getResources().getString(R.string.uploaded));
                                        lbUploadLic.setTextColor(getResources().getColor(R.color.green));
                                                                 }

                                }

                             }
                            else if (status.equals("error")) {
                            }
                             else if (status.equals("session_expired")) {
                              Utilities.session_expired(ActivityProfile.this);
                             }
                        } catch (Exception e) {
                            e.printStackTrace();
                            }
                    }
                    }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A failed call only closes the progress dialog. Nothing is shown to the driver, and the
        // pending image strings are kept.
        @Override
        public void onFailure(Throwable throwable) {
            Utilities.dismissDialog(ActivityProfile.this);
        }
    };

    /**
     * Exceptions from showing the dialog are ignored so that the request is still sent. The
     * request carries both image strings at once, and the answer comes back under the update tag.
     */
    public void postProfileImgData() {
        try {
            Utilities.showDialog(ActivityProfile.this);
        } catch (Exception e) {
        }
        DriverRequest driverRequest = new DriverRequest();
        driverRequest.setCurrent(Utilities.send_current_date_time());
        driverRequest.setDriver_id(driver_id);
        driverRequest.setCompany_id(company_id);
        driverRequest.setProfile_image(profileImgString);
        driverRequest.setCar_image(carImgString);
        driverRequest.setSession(Utilities.getSession(this));

        BaseWrapperClass baseWrapperClass = new BaseWrapperClass(this, baseWrapperInterface, "GetDriverProfileUpdate");
        baseWrapperClass.PostDriverProfileImage(driverRequest);
    }

    /**
     * The fleet id is read from the loaded profile, and the document tag goes in as the image
     * type. Both are sent with the current document buffer, so postDocumentData must fill that
     * buffer before calling this.
     */
    public void postDocumentImgData( String documentType) {
        try {
            Utilities.showDialog(ActivityProfile.this);
        } catch (Exception e) {
        }
        DriverRequest driverRequest = new DriverRequest();
        driverRequest.setCurrent(Utilities.send_current_date_time());
        driverRequest.setDriver_id(driver_id);
        driverRequest.setCompany_id(company_id);
        driverRequest.setSession(Utilities.getSession(this));
        driverRequest.setImagetype(documentType);
        driverRequest.setDriver_fleet_id(getDriverProData.getRecord().getDriver_fleet_id());
        driverRequest.setImagedata(documentImgString);
        BaseWrapperClass baseWrapperClass = new BaseWrapperClass(this, baseWrapperInterface, "GetDriverProfileUpdate");
        baseWrapperClass.PostDocumentImgData(driverRequest);
    }

    /**
     * Sends the chosen car's fleet id and description under the default car tag. A successful
     * answer triggers getProfileData.
     */
    public void postDriverDefaultCarData(DriverProfileResponseRecordAssignDriverCars mRecordAssignDriverCars) {
        try {
            Utilities.showDialog(ActivityProfile.this);
        } catch (Exception e) {
        }
        DriverRequest driverRequest = new DriverRequest();
        driverRequest.setCurrent(Utilities.send_current_date_time());
        driverRequest.setDriver_id(driver_id);
        driverRequest.setCompany_id(company_id);
        driverRequest.setSession(Utilities.getSession(this));
        driverRequest.setDriver_fleet_id(mRecordAssignDriverCars.getFleet_id());
        driverRequest.setDriver_fleet_name(mRecordAssignDriverCars.getDescription());
        BaseWrapperClass baseWrapperClass = new BaseWrapperClass(this, baseWrapperInterface, "GetDriverDefaultCarSave");
        baseWrapperClass.PostSaveDriverDefaultCar(driverRequest);
    }

    /**
     * Fetches the profile under the profile data tag. Its success handler rewrites every label and
     * sets driver_allowed, and it is called both at startup and after a default car change.
     */
    public void getProfileData() {
        try {
            Utilities.showDialog(ActivityProfile.this);
        } catch (Exception e) {
        }
        DriverRequest driverRequest = new DriverRequest();
        driverRequest.setCurrent(Utilities.send_current_date_time());
        driverRequest.setDriver_id(driver_id);
        driverRequest.setCompany_id(company_id);
        driverRequest.setSession(Utilities.getSession(this));
        BaseWrapperClass baseWrapperClass = new BaseWrapperClass(this, baseWrapperInterface, "GetDriverProfileData");
        baseWrapperClass.PostDriverProfileData(driverRequest);
    }


    /**
     * Sends no image fields, only the ids, the session and the time, and shares the update tag
     * with the image posts.
     */
    public void getProfileUpdateReq() {
        try {
            Utilities.showDialog(ActivityProfile.this);
        } catch (Exception e) {
        }
        DriverRequest driverRequest = new DriverRequest();
        driverRequest.setCurrent(Utilities.send_current_date_time());
        driverRequest.setDriver_id(driver_id);
        driverRequest.setCompany_id(company_id);
        driverRequest.setSession(Utilities.getSession(this));
        BaseWrapperClass baseWrapperClass = new BaseWrapperClass(this, baseWrapperInterface, "GetDriverProfileUpdate");
        baseWrapperClass.PostUpdateDriverProfileData(driverRequest);
    }

    /**
     * This path picks the handling by the body's runtime class, not by a tag. Any status other
     * than 200, or a missing body, is ignored after the dialog is dismissed. The profile branch
     * here fills the same views as onSuccess but leaves tvVaccinated as it was.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        Utilities.dismissDialog(ActivityProfile.this);
        if (response != null) {
            if (response.code() == HttpURLConnection.HTTP_OK) {
                if (response.body() != null) {
                    if (response.body() instanceof DriverProfileResponse) {

                        getDriverProData = (DriverProfileResponse) response.body();
                        if (getDriverProData!=null){
                            if (getDriverProData.getStatus().equals("success")){

                                String firstName = getDriverProData.getRecord().getFirst_name()!= null && !getDriverProData.getRecord().getFirst_name().isEmpty() ? getDriverProData.getRecord().getFirst_name() : "N/A" ;
                                String lastName = getDriverProData.getRecord().getLast_name()!= null && !getDriverProData.getRecord().getLast_name().isEmpty() ? getDriverProData.getRecord().getLast_name() : "" ;

                                lbDriverName.setText(firstName + " " +lastName);
                                lbDriverPhnNo.setText(getDriverProData.getRecord().getCellular_phone()!= null && !getDriverProData.getRecord().getCellular_phone().isEmpty() ? getDriverProData.getRecord().getCellular_phone(): "N/A");
                                lbDriverEmail.setText(getDriverProData.getRecord().getEmail()!= null && !getDriverProData.getRecord().getEmail().isEmpty() ? getDriverProData.getRecord().getEmail(): "N/A");
                                lbVehicleType.setText(getDriverProData.getRecord().getAssign_driver_to_car()!= null && !getDriverProData.getRecord().getAssign_driver_to_car().isEmpty() ? getDriverProData.getRecord().getAssign_driver_to_car(): "N/A");
                                lbVehicleNo.setText(getDriverProData.getRecord().getPlate_number()!= null && !getDriverProData.getRecord().getPlate_number().isEmpty() ? getDriverProData.getRecord().getPlate_number(): "N/A");
                                driver_allowed = getDriverProData.getRecord().getDriver_allowed()!= null && !getDriverProData.getRecord().getDriver_allowed().isEmpty() ? getDriverProData.getRecord().getDriver_allowed(): "N/A";
                                lbDriverLicNo.setText(getDriverProData.getRecord().getDriver_license()!= null && !getDriverProData.getRecord().getDriver_license().isEmpty() ? getDriverProData.getRecord().getDriver_license(): "N/A");
                                lbLicenceExpryNo.setText(getDriverProData.getRecord().getLicense_expiry()!= null && !getDriverProData.getRecord().getLicense_expiry().isEmpty() ? "Expires - "+getDriverProData.getRecord().getLicense_expiry(): "N/A");


                                if (driver_allowed.equals("1")) {
                                    btnDone.setVisibility(View.INVISIBLE);
                                    } else {
                                    btnDone.setVisibility(View.VISIBLE);
                                }

                                if (getDriverProData.getRecord().getDriver_license() !=null && !getDriverProData.getRecord().getDriver_license().isEmpty()) {
                                    lbLicenceExpryNo.setVisibility(View.VISIBLE);
                                    lbDriverLicNo.setVisibility(View.VISIBLE);
                                    lbUploadLic.setVisibility(View.GONE);
                                }else if (getDriverProData.getRecord().getDlc_image()!=null&&!getDriverProData.getRecord().getDlc_image().isEmpty()){
                                    lbLicenceExpryNo.setVisibility(View.GONE);
                                    lbDriverLicNo.setVisibility(View.GONE);
                                    lbUploadLic.setVisibility(View.VISIBLE);
                                    lbUploadLic.setText(getResources().getString(R.string.uploaded));
                                    lbUploadLic.setTextColor(getResources().getColor(R.color.green));

                                }
                                else {
                                    lbLicenceExpryNo.setVisibility(View.GONE);
                                    lbDriverLicNo.setVisibility(View.GONE);
                                    lbUploadLic.setVisibility(View.VISIBLE);
                                }

                                lbUploadIns.setText(getDriverProData.getRecord().getVir_image() != null && !getDriverProData.getRecord().getVir_image().isEmpty() ? getResources().getString(R.string.uploaded) : getResources().getString(R.string.upload));
                                lbUploadInspect.setText(getDriverProData.getRecord().getVis_image() != null && !getDriverProData.getRecord().getVis_image().isEmpty() ? getResources().getString(R.string.uploaded) : getResources().getString(R.string.upload));
                                lbUploadVr.setText(getDriverProData.getRecord().getVrg_image() != null && !getDriverProData.getRecord().getVrg_image().isEmpty() ? getResources().getString(R.string.uploaded) : getResources().getString(R.string.upload));
                                lbUploadSsct.setText(getDriverProData.getRecord().getSsc_image() != null && !getDriverProData.getRecord().getSsc_image().isEmpty() ? getResources().getString(R.string.uploaded) : getResources().getString(R.string.upload));


                                lbUploadIns.setTextColor(getDriverProData.getRecord().getVir_image() != null && !getDriverProData.getRecord().getVir_image().isEmpty() ?getResources().getColor(R.color.green) :  getResources().getColor(R.color.app_red));
                                lbUploadInspect.setTextColor(getDriverProData.getRecord().getVis_image() != null && !getDriverProData.getRecord().getVis_image().isEmpty() ? getResources().getColor(R.color.green) :  getResources().getColor(R.color.app_red));
                                lbUploadVr.setTextColor(getDriverProData.getRecord().getVrg_image() != null && !getDriverProData.getRecord().getVrg_image().isEmpty() ? getResources().getColor(R.color.green) :  getResources().getColor(R.color.app_red));
                                lbUploadSsct.setTextColor(getDriverProData.getRecord().getSsc_image() != null && !getDriverProData.getRecord().getSsc_image().isEmpty() ?getResources().getColor(R.color.green) :  getResources().getColor(R.color.app_red));


                                if (getDriverProData.getRecord().getImage() !=null){
                                    if (!getDriverProData.getRecord().getImage().isEmpty()){
                                        imgAddprofile.setBackgroundResource(R.drawable.edit_profile_img_plus);
                                        try {
                                            Picasso.get().load(getDriverProData.getRecord().getImage()).placeholder(getResources().getDrawable(R.drawable.driver_profile_dummy)).error(getResources().getDrawable(R.drawable.driver_profile_dummy)).into(imgProfilePic);
                                        }
                                        catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }else {
                                        imgAddprofile.setBackgroundResource(R.drawable.add_profile_img_plus);
                                    }
                                }else {
                                    imgAddprofile.setBackgroundResource(R.drawable.add_profile_img_plus);
                                }

                                if (getDriverProData.getRecord().getCar_image()!=null){
                                    if (!getDriverProData.getRecord().getCar_image().isEmpty()){
                                        imgAddVehicle.setBackgroundResource(R.drawable.change_vehicle_img_plus);
                                        try {
                                            Picasso.get().load(getDriverProData.getRecord().getCar_image()).placeholder(getResources().getDrawable(R.drawable.car_bg)).error(getResources().getDrawable(R.drawable.car_bg)).resize(imgCarView.getWidth(), imgCarView.getHeight()).centerCrop().into(imgCarView);
                                        }
                                        catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }else {
                                        imgAddVehicle.setBackgroundResource(R.drawable.add_vehicle_img_plus);
                                    }
                                }else {
                                    imgAddVehicle.setBackgroundResource(R.drawable.add_vehicle_img_plus);
                                }




                            }else if (getDriverProData.getStatus().equals("session_expired")){
                                Utilities.session_expired(ActivityProfile.this);
                            }
                        }

                     } else if (response.body() instanceof CommonResponseObjModel) {
                        CommonResponseObjModel commonResponseObjModel = (CommonResponseObjModel) response.body();
                        if (commonResponseObjModel != null) {
                            try {
                                String status = commonResponseObjModel.getStatus();
                                if (status.equals("success")) {
                                    if (commonResponseObjModel.getMessage() != null) {
                                        Utilities.showToast(this, commonResponseObjModel.getMessage());
                                    } else {
                                        Utilities.showToast(this, getResources().getString(R.string.image_updated));
                                        if (whichIsClicked.equals(VEHICLE_INSU_CLICKED)){
                                            lbUploadIns.setText(getResources().getString(R.string.uploaded));
                                            lbUploadIns.setTextColor(getResources().getColor(R.color.green));
                                        } else if (whichIsClicked.equals(VEHICLE_INSP_CLICKED)) {
                                            lbUploadInspect.setText(getResources().getString(R.string.uploaded));
                                            lbUploadInspect.setTextColor(getResources().getColor(R.color.green));
                                        } else if (whichIsClicked.equals(VEHICLE_REGI_CLICKED)) {
                                            lbUploadVr.setText(getResources().getString(R.string.uploaded));
                                            lbUploadVr.setTextColor(getResources().getColor(R.color.green));
                                        } else if (whichIsClicked.equals(SOCIAL_SECU_CLICKED)) {
                                            lbUploadSsct.setText(getResources().getString(R.string.uploaded));
                                            lbUploadSsct.setTextColor(getResources().getColor(R.color.green));
                                        } else if (whichIsClicked.equals(DRIVER_LIC_CLICKED)) {
                                            lbUploadLic.setText(getResources().getString(R.string.uploaded));
                                            lbUploadLic.setTextColor(getResources().getColor(R.color.green));
                                        }

                                    }

                                } else if (status.equals("error")) {


                                } else if (status.equals("session_expired")) {

                                    Utilities.session_expired(ActivityProfile.this);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (response.body() instanceof ProfileDefaultCarResponseObjModel) {

                        ProfileDefaultCarResponseObjModel getDriverCommonResData = (ProfileDefaultCarResponseObjModel) response.body();
                        if (getDriverCommonResData != null) {
                            try {
                                String status = getDriverCommonResData.getStatus();
                                if (status.equals("success")) {

                                    getProfileData();

                                } else if (status.equals("error")) {

                                } else if (status.equals("session_expired")) {
                                    Utilities.session_expired(ActivityProfile.this);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // Only closes the progress dialog, with no message to the driver.
        Utilities.dismissDialog(ActivityProfile.this);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, HomeActivity is started with flags that clear the
        // current task, so Home becomes the only screen in the new task. The custom enter and exit
        // animation is then applied to the switch.
        super.onBackPressed();
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        finish();
    }
}
