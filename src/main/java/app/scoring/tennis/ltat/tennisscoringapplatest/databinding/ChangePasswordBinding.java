/*
 * Declares the abstract data-binding type for the change_password layout. Its fifteen final fields
 * hold the views that the concrete subclass pulls out of the inflated hierarchy and passes to the
 * protected constructor, so callers can reach each view directly instead of looking it up by id.
 * The static inflate and bind factories are the entry points. The two-argument and three-argument
 * inflate overloads and the one-argument bind overload fill in DataBindingUtil's default
 * component. They then route to the component-taking overloads, which hand the layout id to
 * ViewDataBinding to build the binding.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.scoring.tennis.ltat.tennisscoringapplatest.R;

@SuppressWarnings("ALL")
public abstract class ChangePasswordBinding extends ViewDataBinding {

    @NonNull
    public final TextView btSignup;

    @NonNull
    public final TextView btSignup2;

    @NonNull
    public final CardView cardForgot;

    @NonNull
    public final CardView cardSubmit;

    @NonNull
    public final CardView changePassord;

    @NonNull
    public final TextInputLayout email;

    @NonNull
    public final EditText etConPassword;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final EditText etNewPassword;

    @NonNull
    public final EditText etOldPassword;

    @NonNull
    public final CardView forgot;

    @NonNull
    public final TextInputLayout inputLayoutLastName2;

    @NonNull
    public final TextInputLayout inputLayoutLastName3;

    @NonNull
    public final TextInputLayout inputLayoutName;

    @NonNull
    public final ImageView ivLogo;

    /**
     * Only subclasses call this, passing views already cast from the mapped bindings array.
     * _localFieldCount sizes the superclass's table of observed fields, and the implementation
     * passes 0.
     */
    protected ChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btSignup, TextView btSignup2, CardView cardForgot, CardView cardSubmit, CardView changePassord, TextInputLayout email, EditText etConPassword, EditText etEmail, EditText etNewPassword, EditText etOldPassword, CardView forgot, TextInputLayout inputLayoutLastName2, TextInputLayout inputLayoutLastName3, TextInputLayout inputLayoutName, ImageView ivLogo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btSignup = btSignup;
        this.btSignup2 = btSignup2;
        this.cardForgot = cardForgot;
        this.cardSubmit = cardSubmit;
        this.changePassord = changePassord;
        this.email = email;
        this.etConPassword = etConPassword;
        this.etEmail = etEmail;
        this.etNewPassword = etNewPassword;
        this.etOldPassword = etOldPassword;
        this.forgot = forgot;
        this.inputLayoutLastName2 = inputLayoutLastName2;
        this.inputLayoutLastName3 = inputLayoutLastName3;
        this.inputLayoutName = inputLayoutName;
        this.ivLogo = ivLogo;
    }

    @NonNull
    public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component so callers need not pass one, then
        // delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.change_password under root and returns its binding.
        // With attachToRoot true the inflated view is added to root; otherwise root only supplies
        // layout parameters.
        return ViewDataBinding.<ChangePasswordBinding>inflateInternal(inflater, R.layout.change_password, root, attachToRoot, component);
    }

    @NonNull
    public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and delegates to the overload that inflates without any
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attaching, so the result's root view is detached and
        // the caller must add it to a hierarchy itself.
        return ViewDataBinding.<ChangePasswordBinding>inflateInternal(inflater, R.layout.change_password, null, false, component);
    }

    public static ChangePasswordBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component rather than inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The superclass bind resolves a binding for view against R.layout.change_password. The
        // cast relies on that layout id yielding this binding type.
        return (ChangePasswordBinding)bind(component, view, R.layout.change_password);
    }
}
