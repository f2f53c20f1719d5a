/*
 * Wraps the activity_driver_detail layout in an object that holds typed references to its named
 * child views, so callers reach each field without their own ID lookups. The inflate overloads
 * build the view tree with a LayoutInflater, optionally attach it to a parent, and pass the root
 * to bind. bind looks up every required child under the root in a fixed order and hands them all
 * to the private constructor. If any lookup comes back empty, it throws a NullPointerException
 * naming the first missing ID, so a returned binding never has a null field. The child with ID tl
 * is wrapped in its own ToolbarBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.evuegpstracking.gps.R;

/**
 * The binding class for the {@code activity_driver_detail} layout.
 */
public final class DriverDetailBinding {

    /**
     * The root view of the inflated layout.
     */
    private final RelativeLayout rootView;

    /**
     * Declared as a TextView, not a Button, so callers get only TextView and View methods here,
     * such as setOnClickListener and setText.
     */
    public final TextView btnUpdate;

    /**
     * This and cbLicenceAvailable are typed as CheckBox, so their checked state is read and set
     * through the CompoundButton methods.
     */
    public final CheckBox cbActive;

    public final CheckBox cbLicenceAvailable;

    /**
     * The et-prefixed fields declared as EditText are the ones whose text the user can type. Their
     * contents come back from getText as an Editable, not a String.
     */
    public final EditText etAadhaar;

    public final EditText etAddress;

    public final EditText etAge;

    /**
     * Despite the et prefix, this field and etDateLeaving, etDob, etLicenseExpiry, etLicenseIssue,
     * etLifeInsuranceExpiry and etMediclaimExpiry are declared as TextView. Code that uses them
     * sees only TextView methods, and bind checks only that the found view can be cast to
     * TextView.
     */
    public final TextView etDateJoining;

    public final TextView etDateLeaving;

    public final TextView etDob;

    public final EditText etExperience;

    public final EditText etFirstName;

    public final EditText etLastName;

    public final EditText etLicense;

    public final TextView etLicenseExpiry;

    public final TextView etLicenseIssue;

    public final TextView etLifeInsuranceExpiry;

    public final EditText etLifeInsuranceNo;

    public final TextView etMediclaimExpiry;

    public final EditText etMediclaimNo;

    public final EditText etNumber;

    public final EditText etSalary;

    /**
     * The layout-prefixed fields are the LinearLayout containers with matching IDs. A single
     * reference to each lets a caller act on a whole container, for example its visibility,
     * instead of on every child inside it. Binding checks only that each one exists.
     */
    public final LinearLayout layoutAadhaarLicense;

    public final LinearLayout layoutAadhar;

    public final LinearLayout layoutAddress;

    public final LinearLayout layoutAge;

    public final LinearLayout layoutChk;

    public final LinearLayout layoutDateJoining;

    public final LinearLayout layoutDateJoiningLeaving;

    public final LinearLayout layoutDateLeaving;

    public final LinearLayout layoutDob;

    public final LinearLayout layoutDobAge;

    public final LinearLayout layoutExperience;

    public final LinearLayout layoutExperienceSalary;

    public final LinearLayout layoutLastName;

    public final LinearLayout layoutLicensDrive;

    public final LinearLayout layoutLicense;

    public final LinearLayout layoutLicenseExpiry;

    public final LinearLayout layoutLicenseIssue;

    public final LinearLayout layoutLicenseIssueExpiry;

    public final LinearLayout layoutLifeInsuranceExpiry;

    public final LinearLayout layoutLifeInsuranceNo;

    public final LinearLayout layoutLifeInsuranceNoExpiry;

    public final LinearLayout layoutMediclaimExpiry;

    public final LinearLayout layoutMediclaimNo;

    public final LinearLayout layoutMediclaimNoExpiry;

    public final LinearLayout layoutName;

    public final LinearLayout layoutNameAnLastName;

    public final LinearLayout layoutNumber;

    public final LinearLayout layoutNumberAndLicenseDrive;

    public final LinearLayout layoutSalary;

    /**
     * A RelativeLayout found inside the tree. It is separate from rootView, which getRoot returns.
     */
    public final RelativeLayout rlItemsContainer;

    /**
     * The spinner's adapter and selection are not set by binding. Whatever the layout defines is
     * what the caller gets.
     */
    public final Spinner sprLicenseDrive;

    /**
     * A nested binding, not a view. Its own root is the child with ID tl, and its fields come from
     * ToolbarBinding.bind.
     */
    public final ToolbarBinding tlBinding;

    /**
     * The four tv-prefixed TextViews are bound like the others. bind fills them last, after the
     * toolbar.
     */
    public final TextView tvAssignedVehicle;

    public final TextView tvLastName;

    public final TextView tvName;

    public final TextView tvPhoneNumber;

    /**
     * Private, so bind is the only way in, and bind calls this only after every lookup has
     * returned non-null. Many parameters share a type, so two swapped arguments in the call from
     * bind would still compile and quietly put the wrong view in a field. The argument order there
     * must follow this parameter list exactly.
     */
    private DriverDetailBinding(RelativeLayout rootView, TextView btnUpdate, CheckBox cbActive,
            CheckBox cbLicenceAvailable, EditText etAadhaar, EditText etAddress, EditText etAge,
            TextView etDateJoining, TextView etDateLeaving, TextView etDob, EditText etExperience,
            EditText etFirstName, EditText etLastName, EditText etLicense,
            TextView etLicenseExpiry, TextView etLicenseIssue, TextView etLifeInsuranceExpiry,
            EditText etLifeInsuranceNo, TextView etMediclaimExpiry, EditText etMediclaimNo,
            EditText etNumber, EditText etSalary, LinearLayout layoutAadhaarLicense,
            LinearLayout layoutAadhar, LinearLayout layoutAddress, LinearLayout layoutAge,
            LinearLayout layoutChk, LinearLayout layoutDateJoining,
            LinearLayout layoutDateJoiningLeaving, LinearLayout layoutDateLeaving,
            LinearLayout layoutDob, LinearLayout layoutDobAge, LinearLayout layoutExperience,
            LinearLayout layoutExperienceSalary, LinearLayout layoutLastName,
            LinearLayout layoutLicensDrive, LinearLayout layoutLicense,
            LinearLayout layoutLicenseExpiry, LinearLayout layoutLicenseIssue,
            LinearLayout layoutLicenseIssueExpiry, LinearLayout layoutLifeInsuranceExpiry,
            LinearLayout layoutLifeInsuranceNo, LinearLayout layoutLifeInsuranceNoExpiry,
            LinearLayout layoutMediclaimExpiry, LinearLayout layoutMediclaimNo,
            LinearLayout layoutMediclaimNoExpiry, LinearLayout layoutName,
            LinearLayout layoutNameAnLastName, LinearLayout layoutNumber,
            LinearLayout layoutNumberAndLicenseDrive, LinearLayout layoutSalary,
            RelativeLayout rlItemsContainer, Spinner sprLicenseDrive, ToolbarBinding tlBinding,
            TextView tvAssignedVehicle, TextView tvLastName, TextView tvName, TextView tvPhoneNumber) {
        // Assigns each reference as given. No check or copy is made here, because bind has already
        // rejected nulls.
        this.rootView = rootView;
        this.btnUpdate = btnUpdate;
        this.cbActive = cbActive;
        this.cbLicenceAvailable = cbLicenceAvailable;
        this.etAadhaar = etAadhaar;
        this.etAddress = etAddress;
        this.etAge = etAge;
        this.etDateJoining = etDateJoining;
        this.etDateLeaving = etDateLeaving;
        this.etDob = etDob;
        this.etExperience = etExperience;
        this.etFirstName = etFirstName;
        this.etLastName = etLastName;
        this.etLicense = etLicense;
        this.etLicenseExpiry = etLicenseExpiry;
        this.etLicenseIssue = etLicenseIssue;
        this.etLifeInsuranceExpiry = etLifeInsuranceExpiry;
        this.etLifeInsuranceNo = etLifeInsuranceNo;
        this.etMediclaimExpiry = etMediclaimExpiry;
        this.etMediclaimNo = etMediclaimNo;
        this.etNumber = etNumber;
        this.etSalary = etSalary;
        this.layoutAadhaarLicense = layoutAadhaarLicense;
        this.layoutAadhar = layoutAadhar;
        this.layoutAddress = layoutAddress;
        this.layoutAge = layoutAge;
        this.layoutChk = layoutChk;
        this.layoutDateJoining = layoutDateJoining;
        this.layoutDateJoiningLeaving = layoutDateJoiningLeaving;
        this.layoutDateLeaving = layoutDateLeaving;
        this.layoutDob = layoutDob;
        this.layoutDobAge = layoutDobAge;
        this.layoutExperience = layoutExperience;
        this.layoutExperienceSalary = layoutExperienceSalary;
        this.layoutLastName = layoutLastName;
        this.layoutLicensDrive = layoutLicensDrive;
        this.layoutLicense = layoutLicense;
        this.layoutLicenseExpiry = layoutLicenseExpiry;
        this.layoutLicenseIssue = layoutLicenseIssue;
        this.layoutLicenseIssueExpiry = layoutLicenseIssueExpiry;
        this.layoutLifeInsuranceExpiry = layoutLifeInsuranceExpiry;
        this.layoutLifeInsuranceNo = layoutLifeInsuranceNo;
        this.layoutLifeInsuranceNoExpiry = layoutLifeInsuranceNoExpiry;
        this.layoutMediclaimExpiry = layoutMediclaimExpiry;
        this.layoutMediclaimNo = layoutMediclaimNo;
        this.layoutMediclaimNoExpiry = layoutMediclaimNoExpiry;
        this.layoutName = layoutName;
        this.layoutNameAnLastName = layoutNameAnLastName;
        this.layoutNumber = layoutNumber;
        this.layoutNumberAndLicenseDrive = layoutNumberAndLicenseDrive;
        this.layoutSalary = layoutSalary;
        this.rlItemsContainer = rlItemsContainer;
        this.sprLicenseDrive = sprLicenseDrive;
        this.tlBinding = tlBinding;
        this.tvAssignedVehicle = tvAssignedVehicle;
        this.tvLastName = tvLastName;
        this.tvName = tvName;
        this.tvPhoneNumber = tvPhoneNumber;
    }

    /**
     * Returns the same RelativeLayout that bind cast from its argument. A caller passes this to
     * setContentView or adds it to a parent.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is inflated detached. Without a parent, the
     * inflater ignores the root's own layout_ attributes.
     */
    public static DriverDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Works with the attach flag false for a parent-aware inflate. The parent still lets the
     * inflater build the root's layout params from its layout_ attributes. If attachToParent is
     * true, parent must not be null, or addView below throws a NullPointerException.
     */
    public static DriverDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always passes false, so the inflater returns the inflated root itself rather than the
        // parent. bind needs that root, because all its lookups start from it.
        View root = inflater.inflate(R.layout.activity_driver_detail, parent,
                false);
        // The attach is done here by hand, after inflation, and keeps the layout params that
        // inflate built. The binding is then created from the root, whether it was attached or
        // not.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing view makes bind throw, so inflate throws too. When attachToParent was true,
        // the root has already been added to parent by then.
        return bind(root);
    }

    /**
     * Also usable for a root that was inflated elsewhere. Each lookup searches the descendants of
     * rootView for one ID and stops at the first null. The cast to RelativeLayout happens only in
     * the final return, after every lookup has passed. A root of a different type therefore gets
     * past every lookup and then fails with a ClassCastException.
     */
    public static DriverDetailBinding bind(View rootView) {
        // Holds the ID of the lookup in progress. When the block is left by break, this is the ID
        // that was not found.
        int id;
        // A labeled block used as a jump target. A break skips the return and goes straight to the
        // error code after the block. A normal pass never reaches that code, because it ends in
        // the return.
        missingId: {
            // The ID is stored before each lookup so that the error message names exactly the view
            // that failed. If this line came after the check, the message would name the previous
            // view.
            id = R.id.btn_update;
            // findChildViewById is generic, so the cast to TextView is inserted at this
            // assignment. A view with this ID of an unrelated class throws a ClassCastException
            // here instead of reaching the null check.
            TextView btnUpdate = ViewBindings.findChildViewById(rootView, R.id.btn_update);
            if (btnUpdate == null) {
                break missingId;
            }

            // The order of lookups decides which ID is reported. If btn_update and cb_active were
            // both absent, only btn_update would appear in the message, because the first break
            // ends the search.
            id = R.id.cb_active;
            CheckBox cbActive = ViewBindings.findChildViewById(rootView, R.id.cb_active);
            if (cbActive == null) {
                break missingId;
            }

            id = R.id.cb_licence_available;
            CheckBox cbLicenceAvailable = ViewBindings.findChildViewById(rootView, R.id.cb_licence_available);
            if (cbLicenceAvailable == null) {
                break missingId;
            }

            // The EditText lookups follow the same pattern. A TextView in the layout under an ID
            // expected to be an EditText fails the generic cast, since EditText is the narrower
            // type.
            id = R.id.et_aadhaar;
            EditText etAadhaar = ViewBindings.findChildViewById(rootView, R.id.et_aadhaar);
            if (etAadhaar == null) {
                break missingId;
            }

            id = R.id.et_address;
            EditText etAddress = ViewBindings.findChildViewById(rootView, R.id.et_address);
            if (etAddress == null) {
                break missingId;
            }

            id = R.id.et_age;
            EditText etAge = ViewBindings.findChildViewById(rootView, R.id.et_age);
            if (etAge == null) {
                break missingId;
            }

            // Only the field type TextView is checked here, so the layout may put any TextView
            // subclass under this ID.
            id = R.id.et_date_joining;
            TextView etDateJoining = ViewBindings.findChildViewById(rootView, R.id.et_date_joining);
            if (etDateJoining == null) {
                break missingId;
            }

            id = R.id.et_date_leaving;
            TextView etDateLeaving = ViewBindings.findChildViewById(rootView, R.id.et_date_leaving);
            if (etDateLeaving == null) {
                break missingId;
            }

            id = R.id.et_dob;
            TextView etDob = ViewBindings.findChildViewById(rootView, R.id.et_dob);
            if (etDob == null) {
                break missingId;
            }

            id = R.id.et_experience;
            EditText etExperience = ViewBindings.findChildViewById(rootView, R.id.et_experience);
            if (etExperience == null) {
                break missingId;
            }

            // From here on, each lookup still runs only if every one before it succeeded. A layout
            // lacking et_first_name is reported under that name even if later IDs are missing too.
            id = R.id.et_first_name;
            EditText etFirstName = ViewBindings.findChildViewById(rootView, R.id.et_first_name);
            if (etFirstName == null) {
                break missingId;
            }

            id = R.id.et_last_name;
            EditText etLastName = ViewBindings.findChildViewById(rootView, R.id.et_last_name);
            if (etLastName == null) {
                break missingId;
            }

            id = R.id.et_license;
            EditText etLicense = ViewBindings.findChildViewById(rootView, R.id.et_license);
            if (etLicense == null) {
                break missingId;
            }

            // The expiry and issue date fields are looked up as TextView, matching their field
            // declarations above.
            id = R.id.et_license_expiry;
            TextView etLicenseExpiry = ViewBindings.findChildViewById(rootView, R.id.et_license_expiry);
            if (etLicenseExpiry == null) {
                break missingId;
            }

            id = R.id.et_license_issue;
            TextView etLicenseIssue = ViewBindings.findChildViewById(rootView, R.id.et_license_issue);
            if (etLicenseIssue == null) {
                break missingId;
            }

            id = R.id.et_life_insurance_expiry;
            TextView etLifeInsuranceExpiry = ViewBindings.findChildViewById(rootView, R.id.et_life_insurance_expiry);
            if (etLifeInsuranceExpiry == null) {
                break missingId;
            }

            id = R.id.et_life_insurance_no;
            EditText etLifeInsuranceNo = ViewBindings.findChildViewById(rootView, R.id.et_life_insurance_no);
            if (etLifeInsuranceNo == null) {
                break missingId;
            }

            // The same rule holds: one missing ID ends the whole bind, and no partial binding is
            // ever built.
            id = R.id.et_mediclaim_expiry;
            TextView etMediclaimExpiry = ViewBindings.findChildViewById(rootView, R.id.et_mediclaim_expiry);
            if (etMediclaimExpiry == null) {
                break missingId;
            }

            id = R.id.et_mediclaim_no;
            EditText etMediclaimNo = ViewBindings.findChildViewById(rootView, R.id.et_mediclaim_no);
            if (etMediclaimNo == null) {
                break missingId;
            }

            id = R.id.et_number;
            EditText etNumber = ViewBindings.findChildViewById(rootView, R.id.et_number);
            if (etNumber == null) {
                break missingId;
            }

            id = R.id.et_salary;
            EditText etSalary = ViewBindings.findChildViewById(rootView, R.id.et_salary);
            if (etSalary == null) {
                break missingId;
            }

            // The container lookups start here, in alphabetical ID order like the rest. They are
            // checked just like the leaf views.
            id = R.id.layout_aadhaar_license;
            LinearLayout layoutAadhaarLicense = ViewBindings.findChildViewById(rootView, R.id.layout_aadhaar_license);
            if (layoutAadhaarLicense == null) {
                break missingId;
            }

            id = R.id.layout_aadhar;
            LinearLayout layoutAadhar = ViewBindings.findChildViewById(rootView, R.id.layout_aadhar);
            if (layoutAadhar == null) {
                break missingId;
            }

            id = R.id.layout_address;
            LinearLayout layoutAddress = ViewBindings.findChildViewById(rootView, R.id.layout_address);
            if (layoutAddress == null) {
                break missingId;
            }

            id = R.id.layout_age;
            LinearLayout layoutAge = ViewBindings.findChildViewById(rootView, R.id.layout_age);
            if (layoutAge == null) {
                break missingId;
            }

            id = R.id.layout_chk;
            LinearLayout layoutChk = ViewBindings.findChildViewById(rootView, R.id.layout_chk);
            if (layoutChk == null) {
                break missingId;
            }

            // A container and the views nested in it are separate required lookups. Finding a
            // child does not mean its enclosing container is bound, and the reverse.
            id = R.id.layout_date_joining;
            LinearLayout layoutDateJoining = ViewBindings.findChildViewById(rootView, R.id.layout_date_joining);
            if (layoutDateJoining == null) {
                break missingId;
            }

            id = R.id.layout_date_joining_leaving;
            LinearLayout layoutDateJoiningLeaving = ViewBindings.findChildViewById(rootView, R.id.layout_date_joining_leaving);
            if (layoutDateJoiningLeaving == null) {
                break missingId;
            }

            id = R.id.layout_date_leaving;
            LinearLayout layoutDateLeaving = ViewBindings.findChildViewById(rootView, R.id.layout_date_leaving);
            if (layoutDateLeaving == null) {
                break missingId;
            }

            id = R.id.layout_dob;
            LinearLayout layoutDob = ViewBindings.findChildViewById(rootView, R.id.layout_dob);
            if (layoutDob == null) {
                break missingId;
            }

            id = R.id.layout_dob_age;
            LinearLayout layoutDobAge = ViewBindings.findChildViewById(rootView, R.id.layout_dob_age);
            if (layoutDobAge == null) {
                break missingId;
            }

            id = R.id.layout_experience;
            LinearLayout layoutExperience = ViewBindings.findChildViewById(rootView, R.id.layout_experience);
            if (layoutExperience == null) {
                break missingId;
            }

            id = R.id.layout_experience_salary;
            LinearLayout layoutExperienceSalary = ViewBindings.findChildViewById(rootView, R.id.layout_experience_salary);
            if (layoutExperienceSalary == null) {
                break missingId;
            }

            id = R.id.layout_last_name;
            LinearLayout layoutLastName = ViewBindings.findChildViewById(rootView, R.id.layout_last_name);
            if (layoutLastName == null) {
                break missingId;
            }

            // The ID is spelled licens_drive, and the lookup must match it exactly as declared in
            // the layout resources.
            id = R.id.layout_licens_drive;
            LinearLayout layoutLicensDrive = ViewBindings.findChildViewById(rootView, R.id.layout_licens_drive);
            if (layoutLicensDrive == null) {
                break missingId;
            }

            id = R.id.layout_license;
            LinearLayout layoutLicense = ViewBindings.findChildViewById(rootView, R.id.layout_license);
            if (layoutLicense == null) {
                break missingId;
            }

            id = R.id.layout_license_expiry;
            LinearLayout layoutLicenseExpiry = ViewBindings.findChildViewById(rootView, R.id.layout_license_expiry);
            if (layoutLicenseExpiry == null) {
                break missingId;
            }

            id = R.id.layout_license_issue;
            LinearLayout layoutLicenseIssue = ViewBindings.findChildViewById(rootView, R.id.layout_license_issue);
            if (layoutLicenseIssue == null) {
                break missingId;
            }

            // The remaining containers follow the same null-then-break pattern, one ID per step.
            id = R.id.layout_license_issue_expiry;
            LinearLayout layoutLicenseIssueExpiry = ViewBindings.findChildViewById(rootView, R.id.layout_license_issue_expiry);
            if (layoutLicenseIssueExpiry == null) {
                break missingId;
            }

            id = R.id.layout_life_insurance_expiry;
            LinearLayout layoutLifeInsuranceExpiry = ViewBindings.findChildViewById(rootView, R.id.layout_life_insurance_expiry);
            if (layoutLifeInsuranceExpiry == null) {
                break missingId;
            }

            id = R.id.layout_life_insurance_no;
            LinearLayout layoutLifeInsuranceNo = ViewBindings.findChildViewById(rootView, R.id.layout_life_insurance_no);
            if (layoutLifeInsuranceNo == null) {
                break missingId;
            }

            id = R.id.layout_life_insurance_no_expiry;
            LinearLayout layoutLifeInsuranceNoExpiry = ViewBindings.findChildViewById(rootView, R.id.layout_life_insurance_no_expiry);
            if (layoutLifeInsuranceNoExpiry == null) {
                break missingId;
            }

            id = R.id.layout_mediclaim_expiry;
            LinearLayout layoutMediclaimExpiry = ViewBindings.findChildViewById(rootView, R.id.layout_mediclaim_expiry);
            if (layoutMediclaimExpiry == null) {
                break missingId;
            }

            id = R.id.layout_mediclaim_no;
            LinearLayout layoutMediclaimNo = ViewBindings.findChildViewById(rootView, R.id.layout_mediclaim_no);
            if (layoutMediclaimNo == null) {
                break missingId;
            }

            id = R.id.layout_mediclaim_no_expiry;
            LinearLayout layoutMediclaimNoExpiry = ViewBindings.findChildViewById(rootView, R.id.layout_mediclaim_no_expiry);
            if (layoutMediclaimNoExpiry == null) {
                break missingId;
            }

            id = R.id.layout_name;
            LinearLayout layoutName = ViewBindings.findChildViewById(rootView, R.id.layout_name);
            if (layoutName == null) {
                break missingId;
            }

            // The ID spelling name_an_last_name must match the layout resource exactly, or this
            // lookup returns null and the bind fails here.
            id = R.id.layout_name_an_last_name;
            LinearLayout layoutNameAnLastName = ViewBindings.findChildViewById(rootView, R.id.layout_name_an_last_name);
            if (layoutNameAnLastName == null) {
                break missingId;
            }

            id = R.id.layout_number;
            LinearLayout layoutNumber = ViewBindings.findChildViewById(rootView, R.id.layout_number);
            if (layoutNumber == null) {
                break missingId;
            }

            id = R.id.layout_number_and_license_drive;
            LinearLayout layoutNumberAndLicenseDrive = ViewBindings.findChildViewById(rootView, R.id.layout_number_and_license_drive);
            if (layoutNumberAndLicenseDrive == null) {
                break missingId;
            }

            id = R.id.layout_salary;
            LinearLayout layoutSalary = ViewBindings.findChildViewById(rootView, R.id.layout_salary);
            if (layoutSalary == null) {
                break missingId;
            }

            // This RelativeLayout is searched under the root like any other child. It is not the
            // root itself.
            id = R.id.rl_items_container;
            RelativeLayout rlItemsContainer = ViewBindings.findChildViewById(rootView, R.id.rl_items_container);
            if (rlItemsContainer == null) {
                break missingId;
            }

            // Binding succeeds with the Spinner as the layout defines it. No adapter or selection
            // is checked.
            id = R.id.spr_license_drive;
            Spinner sprLicenseDrive = ViewBindings.findChildViewById(rootView, R.id.spr_license_drive);
            if (sprLicenseDrive == null) {
                break missingId;
            }

            // The included layout is fetched as a plain View and handed to
            // ToolbarBinding.bind, which binds it to its own layout. Anything that bind
            // throws passes straight out of this method, because the missingId block only handles
            // break.
            id = R.id.tl;
            // The lookup is typed as View because only its presence is checked here.
            // ToolbarBinding.bind then takes the found view as its own root.
            View tl = ViewBindings.findChildViewById(rootView, R.id.tl);
            if (tl == null) {
                break missingId;
            }
            // Unlike the other steps, this one creates a second binding object. Any missing view
            // inside the toolbar is reported by ToolbarBinding.bind, not by the missingId path of
            // this method.
            ToolbarBinding tlBinding = ToolbarBinding.bind(tl);

            // The last four lookups come after the toolbar, so a failure inside
            // ToolbarBinding.bind is raised before any of them are checked.
            id = R.id.tv_assigned_vehicle;
            TextView tvAssignedVehicle = ViewBindings.findChildViewById(rootView, R.id.tv_assigned_vehicle);
            if (tvAssignedVehicle == null) {
                break missingId;
            }

            id = R.id.tv_last_name;
            TextView tvLastName = ViewBindings.findChildViewById(rootView, R.id.tv_last_name);
            if (tvLastName == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
            if (tvName == null) {
                break missingId;
            }

            // The last required lookup. Passing it means all of the child IDs were found.
            id = R.id.tv_phone_number;
            TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, R.id.tv_phone_number);
            if (tvPhoneNumber == null) {
                break missingId;
            }

            // Reached only when no break ran. The unchecked cast here assumes the layout root is a
            // RelativeLayout. The argument list must follow the constructor's parameter order one
            // for one.
            return new DriverDetailBinding((RelativeLayout) rootView, btnUpdate, cbActive,
                    cbLicenceAvailable, etAadhaar, etAddress, etAge, etDateJoining, etDateLeaving,
                    etDob, etExperience, etFirstName, etLastName, etLicense, etLicenseExpiry,
                    etLicenseIssue, etLifeInsuranceExpiry, etLifeInsuranceNo, etMediclaimExpiry,
                    etMediclaimNo, etNumber, etSalary, layoutAadhaarLicense, layoutAadhar,
                    layoutAddress, layoutAge, layoutChk, layoutDateJoining,
                    layoutDateJoiningLeaving, layoutDateLeaving, layoutDob, layoutDobAge,
                    layoutExperience, layoutExperienceSalary, layoutLastName, layoutLicensDrive,
                    layoutLicense, layoutLicenseExpiry, layoutLicenseIssue,
                    layoutLicenseIssueExpiry, layoutLifeInsuranceExpiry, layoutLifeInsuranceNo,
                    layoutLifeInsuranceNoExpiry, layoutMediclaimExpiry, layoutMediclaimNo,
                    layoutMediclaimNoExpiry, layoutName, layoutNameAnLastName, layoutNumber,
                    layoutNumberAndLicenseDrive, layoutSalary, rlItemsContainer, sprLicenseDrive,
                    tlBinding, tvAssignedVehicle, tvLastName, tvName, tvPhoneNumber);
        }
        // Reached only through a break. getResourceName turns the stored integer ID into its full
        // name of the form package:id/entry, for example the name ending in id/cb_active when that
        // lookup failed. An ID with no matching resource would make this call itself throw
        // Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException, so callers that catch a specific exception
        // type for a failed inflate or bind must catch this one. The message holds only the first
        // missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
