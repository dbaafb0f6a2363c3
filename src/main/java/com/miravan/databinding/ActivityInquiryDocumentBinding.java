/*
 * Wraps the view tree of the activity_inquiry_document layout in one object whose public final
 * fields point at each named view, so callers use typed fields instead of repeated id lookups.
 * Both inflate methods build the tree from R.layout.activity_inquiry_document and hand its root to
 * bind. bind resolves every id in a fixed order and calls the private constructor only once all of
 * them are found. A missing id stops binding with a NullPointerException naming that id, so a
 * returned instance never has a null field. The bottom navigation include is stored as its own
 * ActivityBottomNavigationViewBinding rather than as a raw view.
 */
package com.miravan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miravan.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.hamsaa.RtlMaterialSpinner;

/**
 * Final, and its only constructor is private, so bind is the single place instances come from;
 * every field is assigned once there and never changes afterwards.
 */
public final class ActivityInquiryDocumentBinding implements ViewBinding {
    /**
     * Top of the inflated tree, kept private and exposed through getRoot; typed as RelativeLayout
     * because bind casts the root to that class before constructing.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView asliHelp;

    @NonNull
    public final ImageView codemelliHelp;

    @NonNull
    public final RtlMaterialSpinner documentType;

    @NonNull
    public final ImageView eDaftarHelp;

    @NonNull
    public final TextInputLayout electronicNumber;

    @NonNull
    public final TextInputEditText electronicNumberEdittext;

    @NonNull
    public final ImageView fareiHelp;

    @NonNull
    public final TextView header;

    /**
     * Unlike the other fields this holds a nested binding. bind finds the view under R.id.included
     * and passes it to ActivityBottomNavigationViewBinding.bind, so the bottom bar's own views are
     * reached through this object's fields.
     */
    @NonNull
    public final ActivityBottomNavigationViewBinding included;

    @NonNull
    public final LinearLayout linear1;

    @NonNull
    public final LinearLayout linear2;

    @NonNull
    public final LinearLayout linear3;

    @NonNull
    public final LinearLayout linear4;

    @NonNull
    public final LinearLayout linear5;

    @NonNull
    public final LinearLayout linear6;

    @NonNull
    public final LinearLayout linear7;

    @NonNull
    public final LinearLayout linear8;

    @NonNull
    public final TextInputLayout main;

    @NonNull
    public final TextInputEditText mainEdittext;

    @NonNull
    public final TextInputLayout nationalCode;

    @NonNull
    public final TextInputEditText nationalCodeEdittext;

    @NonNull
    public final ImageView ostanHelp;

    @NonNull
    public final TextInputLayout pageNumber;

    @NonNull
    public final TextInputEditText pageNumberEdittext;

    @NonNull
    public final RtlMaterialSpinner province;

    @NonNull
    public final RtlMaterialSpinner registrationUnit;

    @NonNull
    public final ImageView safheHelp;

    @NonNull
    public final Button send;

    @NonNull
    public final TextInputLayout subsidiary;

    @NonNull
    public final TextInputEditText subsidiaryEdittext;

    @NonNull
    public final ImageView vahedHelp;

    private ActivityInquiryDocumentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView asliHelp,
            @NonNull ImageView codemelliHelp, @NonNull RtlMaterialSpinner documentType,
            @NonNull ImageView eDaftarHelp, @NonNull TextInputLayout electronicNumber,
            @NonNull TextInputEditText electronicNumberEdittext, @NonNull ImageView fareiHelp,
            @NonNull TextView header, @NonNull ActivityBottomNavigationViewBinding included,
            @NonNull LinearLayout linear1, @NonNull LinearLayout linear2, @NonNull LinearLayout linear3,
            @NonNull LinearLayout linear4, @NonNull LinearLayout linear5, @NonNull LinearLayout linear6,
            @NonNull LinearLayout linear7, @NonNull LinearLayout linear8, @NonNull TextInputLayout main,
            @NonNull TextInputEditText mainEdittext, @NonNull TextInputLayout nationalCode,
            @NonNull TextInputEditText nationalCodeEdittext, @NonNull ImageView ostanHelp,
            @NonNull TextInputLayout pageNumber, @NonNull TextInputEditText pageNumberEdittext,
            @NonNull RtlMaterialSpinner province, @NonNull RtlMaterialSpinner registrationUnit,
            @NonNull ImageView safheHelp, @NonNull Button send, @NonNull TextInputLayout subsidiary,
            @NonNull TextInputEditText subsidiaryEdittext, @NonNull ImageView vahedHelp) {
        this.rootView = rootView;
        this.asliHelp = asliHelp;
        this.codemelliHelp = codemelliHelp;
        this.documentType = documentType;
        this.eDaftarHelp = eDaftarHelp;
        this.electronicNumber = electronicNumber;
        this.electronicNumberEdittext = electronicNumberEdittext;
        this.fareiHelp = fareiHelp;
        this.header = header;
        // Stores the binding built from the included view, not the included view itself.
        this.included = included;
        this.linear1 = linear1;
        this.linear2 = linear2;
        this.linear3 = linear3;
        this.linear4 = linear4;
        this.linear5 = linear5;
        this.linear6 = linear6;
        this.linear7 = linear7;
        this.linear8 = linear8;
        this.main = main;
        this.mainEdittext = mainEdittext;
        this.nationalCode = nationalCode;
        this.nationalCodeEdittext = nationalCodeEdittext;
        this.ostanHelp = ostanHelp;
        this.pageNumber = pageNumber;
        this.pageNumberEdittext = pageNumberEdittext;
        this.province = province;
        this.registrationUnit = registrationUnit;
        this.safheHelp = safheHelp;
        this.send = send;
        this.subsidiary = subsidiary;
        this.subsidiaryEdittext = subsidiaryEdittext;
        this.vahedHelp = vahedHelp;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so callers get the layout's root
     * class without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with no parent and no attaching. With a null parent
     * the inflater has nothing to build the root's layout params from, so the root's layout_
     * attributes take no effect until it is added to a container.
     */
    @NonNull
    public static ActivityInquiryDocumentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInquiryDocumentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the root by hand afterwards, so the
        // returned root is the layout's own top view rather than parent. Passing parent still lets
        // the inflater create layout params that suit it.
        View root = inflater.inflate(R.layout.activity_inquiry_document, parent, false);
        // attachToParent true with a null parent fails with a NullPointerException on addView, so
        // a caller that attaches must supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any addView, so if an id is missing the exception comes after the
        // root has already been added to parent.
        return bind(root);
    }

    /**
     * Works on any tree already inflated from this layout, searching each id among rootView's
     * descendants. The checks run in the fixed order below, so when several views are absent only
     * the first is reported: with both R.id.linear3 and R.id.send missing, the exception names
     * linear3.
     */
    @NonNull
    public static ActivityInquiryDocumentBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.asli_help;
            ImageView asliHelp = ViewBindings.findChildViewById(rootView, id);
            if (asliHelp == null) {
                break missingId;
            }

            id = R.id.codemelli_help;
            ImageView codemelliHelp = ViewBindings.findChildViewById(rootView, id);
            if (codemelliHelp == null) {
                break missingId;
            }

            id = R.id.documentType;
            RtlMaterialSpinner documentType = ViewBindings.findChildViewById(rootView, id);
            if (documentType == null) {
                break missingId;
            }

            id = R.id.e_daftar_help;
            ImageView eDaftarHelp = ViewBindings.findChildViewById(rootView, id);
            if (eDaftarHelp == null) {
                break missingId;
            }

            id = R.id.electronicNumber;
            TextInputLayout electronicNumber = ViewBindings.findChildViewById(rootView, id);
            if (electronicNumber == null) {
                break missingId;
            }

            // The id constant electronic_numberEdittext, like national_codeEdittext and
            // page_numberEdittext further down, mixes underscore and camel case while the field is
            // pure camel case; renaming an id in the layout changes its R constant, which must
            // then be changed here.
            id = R.id.electronic_numberEdittext;
            TextInputEditText electronicNumberEdittext = ViewBindings.findChildViewById(rootView, id);
            if (electronicNumberEdittext == null) {
                break missingId;
            }

            id = R.id.farei_help;
            ImageView fareiHelp = ViewBindings.findChildViewById(rootView, id);
            if (fareiHelp == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.included;
            // Looked up as a plain View because the field stores a nested binding rather than the
            // view; the conversion follows right after the null check.
            View included = ViewBindings.findChildViewById(rootView, id);
            if (included == null) {
                break missingId;
            }
            // Runs in the middle of the lookups, so the nested binding is built even when a later
            // id such as R.id.linear1 is missing and the whole bind then throws.
            ActivityBottomNavigationViewBinding includedBinding = ActivityBottomNavigationViewBinding.bind(included);

            id = R.id.linear1;
            LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
            if (linear1 == null) {
                break missingId;
            }

            id = R.id.linear2;
            LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
            if (linear2 == null) {
                break missingId;
            }

            id = R.id.linear3;
            LinearLayout linear3 = ViewBindings.findChildViewById(rootView, id);
            if (linear3 == null) {
                break missingId;
            }

            id = R.id.linear4;
            LinearLayout linear4 = ViewBindings.findChildViewById(rootView, id);
            if (linear4 == null) {
                break missingId;
            }

            id = R.id.linear5;
            LinearLayout linear5 = ViewBindings.findChildViewById(rootView, id);
            if (linear5 == null) {
                break missingId;
            }

            id = R.id.linear6;
            LinearLayout linear6 = ViewBindings.findChildViewById(rootView, id);
            if (linear6 == null) {
                break missingId;
            }

            id = R.id.linear7;
            LinearLayout linear7 = ViewBindings.findChildViewById(rootView, id);
            if (linear7 == null) {
                break missingId;
            }

            id = R.id.linear8;
            LinearLayout linear8 = ViewBindings.findChildViewById(rootView, id);
            if (linear8 == null) {
                break missingId;
            }

            id = R.id.main;
            TextInputLayout main = ViewBindings.findChildViewById(rootView, id);
            if (main == null) {
                break missingId;
            }

            id = R.id.mainEdittext;
            TextInputEditText mainEdittext = ViewBindings.findChildViewById(rootView, id);
            if (mainEdittext == null) {
                break missingId;
            }

            id = R.id.nationalCode;
            TextInputLayout nationalCode = ViewBindings.findChildViewById(rootView, id);
            if (nationalCode == null) {
                break missingId;
            }

            id = R.id.national_codeEdittext;
            TextInputEditText nationalCodeEdittext = ViewBindings.findChildViewById(rootView, id);
            if (nationalCodeEdittext == null) {
                break missingId;
            }

            id = R.id.ostan_help;
            ImageView ostanHelp = ViewBindings.findChildViewById(rootView, id);
            if (ostanHelp == null) {
                break missingId;
            }

            id = R.id.page_number;
            TextInputLayout pageNumber = ViewBindings.findChildViewById(rootView, id);
            if (pageNumber == null) {
                break missingId;
            }

            id = R.id.page_numberEdittext;
            TextInputEditText pageNumberEdittext = ViewBindings.findChildViewById(rootView, id);
            if (pageNumberEdittext == null) {
                break missingId;
            }

            id = R.id.province;
            RtlMaterialSpinner province = ViewBindings.findChildViewById(rootView, id);
            if (province == null) {
                break missingId;
            }

            id = R.id.registrationUnit;
            RtlMaterialSpinner registrationUnit = ViewBindings.findChildViewById(rootView, id);
            if (registrationUnit == null) {
                break missingId;
            }

            id = R.id.safhe_help;
            ImageView safheHelp = ViewBindings.findChildViewById(rootView, id);
            if (safheHelp == null) {
                break missingId;
            }

            id = R.id.send;
            Button send = ViewBindings.findChildViewById(rootView, id);
            if (send == null) {
                break missingId;
            }

            id = R.id.subsidiary;
            TextInputLayout subsidiary = ViewBindings.findChildViewById(rootView, id);
            if (subsidiary == null) {
                break missingId;
            }

            id = R.id.subsidiaryEdittext;
            TextInputEditText subsidiaryEdittext = ViewBindings.findChildViewById(rootView, id);
            if (subsidiaryEdittext == null) {
                break missingId;
            }

            id = R.id.vahed_help;
            ImageView vahedHelp = ViewBindings.findChildViewById(rootView, id);
            if (vahedHelp == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a RelativeLayout; any other root
            // type ends in ClassCastException here, after every lookup has already succeeded. The
            // arguments follow the constructor's parameter order exactly.
            return new ActivityInquiryDocumentBinding((RelativeLayout) rootView, asliHelp, codemelliHelp,
                    documentType, eDaftarHelp, electronicNumber, electronicNumberEdittext, fareiHelp, header,
                    includedBinding, linear1, linear2, linear3, linear4, linear5, linear6, linear7, linear8, main,
                    mainEdittext, nationalCode, nationalCodeEdittext, ostanHelp, pageNumber, pageNumberEdittext,
                    province, registrationUnit, safheHelp, send, subsidiary, subsidiaryEdittext, vahedHelp);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name, e.g. "com.miravan:id/send" when R.id.send
        // is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
