/*
 * Runs the login screen. onCreate inflates the view binding, loads remembered user names into the
 * user name field, wires the listeners and shows any stored contact number or email. The submit
 * button and the keyboard's done action both call attemptLogin(). That method checks the fields,
 * saves or updates remembered credentials in the map from getUserNamePasswordMap, and passes the
 * trimmed user name and the raw password to attemptLogin(String, String). Typing a remembered user
 * name fills in its stored password. The binding must be set in onCreate before any other method
 * runs, because getBinding throws while it is unset.
 */
package app.login;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.binding.ActivityLoginBinding;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.util.PrefUtils;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public abstract class LoginActivity extends HiltBaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher{
    /**
     * Set once in onCreate and read through getBinding, which throws while this is still null.
     */
    public ActivityLoginBinding binding;
    /**
     * The activity itself is the text watcher for the user name, the editor-action handler for the
     * password and the click handler for both buttons; onClick tells the buttons apart by view id.
     */
    private final void bindListeners() {
        getBinding().edtUserName.addTextChangedListener(this);
        getBinding().edtPassword.setOnEditorActionListener((TextView.OnEditorActionListener) this);
        getBinding().btnShow.setOnClickListener(this);
        getBinding().btnSubmit.setOnClickListener(this);
    }
    private final void togglePasswordVisibility() {
        hideKeyboard2();
        // The button's label holds the state: if it reads the show string, the password becomes
        // visible and the label switches to hide; any other label masks the password and switches
        // back to show.
        if (Intrinsics.areEqual(getBinding().btnShow.getText().toString(), getResources().getString(R.string.login_show))) {
            getBinding().btnShow.setText(getResources().getString(R.string.login_hide));
            // A null transformation method displays the password as plain text.
            getBinding().edtPassword.setTransformationMethod(null);
        } else {
            getBinding().btnShow.setText(getResources().getString(R.string.login_show));
            getBinding().edtPassword.setTransformationMethod(new PasswordTransformationMethod());
        }

        CharSequence passwordText = (CharSequence) getBinding().edtPassword.getText();
        Intrinsics.checkNotNullExpressionValue(passwordText, "binding.edtPassword.text");
        boolean hasText = false;
        if (passwordText.length() > 0) {
            hasText = true;
        }

        // When the field has text, the cursor goes after the last character, so a password of
        // length 5 gets selection index 5; an empty field is left alone.
        if (hasText) {
            getBinding().edtPassword.setSelection(getBinding().edtPassword.getText().length());
        }

    }

    /**
     * Returns the binding, or throws an uninitialized-property exception if onCreate has not set
     * it yet; the return null after the throw is never reached.
     */
    public final ActivityLoginBinding getBinding() {
        ActivityLoginBinding current = this.binding;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * Works in order. An empty trimmed user name or an empty password shows a toast and stops.
     * With remember-me checked, a new user name is saved, and a known one whose password changed
     * is updated. Every path without a toast calls attemptLogin(String, String) exactly once.
     */
    public final void attemptLogin(){
        // the user name is trimmed of leading and trailing whitespace, the password is not
        CharSequence userName = (CharSequence) getBinding().edtUserName.getText().toString();
        int startIndex = 0;
        int endIndex = userName.length() - 1;
        boolean startFound = false;

        // Two-pointer trim. It first moves startIndex past characters with code 32 or lower, then
        // moves endIndex back from the end. For "  ab " it ends with startIndex 2 and endIndex 3,
        // so subSequence(2, 4) is "ab". An empty or all-whitespace name ends with startIndex past
        // endIndex and gives an empty string.
        while (startIndex <= endIndex) {
            int index = startFound ? endIndex : startIndex;
            boolean isWhitespace = Intrinsics.compare(userName.charAt(index), 32) <= 0;
            if (!startFound) {
                if (!isWhitespace) {
                    startFound = true;
                } else {
                    ++startIndex;
                }
            } else {
                if (!isWhitespace) {
                    break;
                }

                --endIndex;
            }
        }

        // The password is compared untrimmed, so a password made only of spaces passes this check.
        if (Intrinsics.areEqual(userName.subSequence(startIndex, endIndex + 1).toString(), "")
                || Intrinsics.areEqual(getBinding().edtPassword.getText().toString(), "")) {
            // Trims again to pick the message: a missing user name is reported before a missing
            // password.
            userName = (CharSequence) getBinding().edtUserName.getText().toString();
            startIndex = 0;
            endIndex = userName.length() - 1;
            startFound = false;

            while (startIndex <= endIndex) {
                int index = startFound ? endIndex : startIndex;
                boolean isWhitespace = Intrinsics.compare(userName.charAt(index), 32) <= 0;
                if (!startFound) {
                    if (!isWhitespace) {
                        startFound = true;
                    } else {
                        ++startIndex;
                    }
                } else {
                    if (!isWhitespace) {
                        break;
                    }

                    --endIndex;
                }
            }

            Resources resources;
            int messageId;
            if (Intrinsics.areEqual(userName.subSequence(startIndex, endIndex + 1).toString(), "")) {
                resources = this.getResources();
                messageId = R.string.enter_email;
            } else {
                // The user name is non-empty here, so the block was entered because the password
                // is empty.
                if (!Intrinsics.areEqual(getBinding().edtPassword.getText().toString(), "")) {
                    return;
                }
                resources = this.getResources();
                messageId = R.string.enter_password;
            }

            // The duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(this, resources.getString(messageId), 1).show();
            return;
        }

        AutoCompleteTextView userNameView;
        EditText passwordView;
        if (getBinding().cbRememberMe.isChecked()) {
            Map savedUsers = this.getUserNamePasswordMap();
            // The map is keyed by the raw field text, not the trimmed name, so "  bob" and "bob"
            // are different keys. A null map skips saving and falls through to a plain login.
            if (savedUsers != null && !savedUsers.containsKey(getBinding().edtUserName.getText().toString())) {
                userNameView = getBinding().edtUserName;
                Intrinsics.checkNotNullExpressionValue(userNameView, "binding.edtUserName");
                passwordView = getBinding().edtPassword;
                Intrinsics.checkNotNullExpressionValue(passwordView, "binding.edtPassword");
                this.saveUser(userNameView, passwordView);
                userName = (CharSequence) getBinding().edtUserName.getText().toString();
                startIndex = 0;
                endIndex = userName.length() - 1;
                startFound = false;

                while (startIndex <= endIndex) {
                    int index = startFound ? endIndex : startIndex;
                    boolean isWhitespace = Intrinsics.compare(userName.charAt(index), 32) <= 0;
                    if (!startFound) {
                        if (!isWhitespace) {
                            startFound = true;
                        } else {
                            ++startIndex;
                        }
                    } else {
                        if (!isWhitespace) {
                            break;
                        }

                        --endIndex;
                    }
                }

                // Returns so that the later branches cannot log in a second time.
                this.attemptLogin(userName.subSequence(startIndex, endIndex + 1).toString(), getBinding().edtPassword.getText().toString());
                return;
            }
        }

        // Known user name with remember-me checked: if the stored password differs from the typed
        // one, updatePassword replaces it before login; if it matches, nothing happens here and
        // the plain login below runs.
        if (getBinding().cbRememberMe.isChecked()) {
            Map savedUsers = this.getUserNamePasswordMap();
            if (savedUsers != null && savedUsers.containsKey(getBinding().edtUserName.getText().toString())) {
                Map map = this.getUserNamePasswordMap();
                String savedPassword = null;
                if (map != null) {
                    savedPassword = (String) map.get(getBinding().edtUserName.getText().toString());
                }

                // areEqual treats a null stored password as different from any typed text, so that
                // case is also updated.
                if (!Intrinsics.areEqual(savedPassword, getBinding().edtPassword.getText().toString())) {
                    userNameView = getBinding().edtUserName;
                    Intrinsics.checkNotNullExpressionValue(userNameView, "binding.edtUserName");
                    passwordView = getBinding().edtPassword;
                    Intrinsics.checkNotNullExpressionValue(passwordView, "binding.edtPassword");
                    this.updatePassword(userNameView, passwordView);
                    userName = (CharSequence) getBinding().edtUserName.getText().toString();
                    startIndex = 0;
                    endIndex = userName.length() - 1;
                    startFound = false;

                    while (startIndex <= endIndex) {
                        int index = startFound ? endIndex : startIndex;
                        boolean isWhitespace = Intrinsics.compare(userName.charAt(index), 32) <= 0;
                        if (!startFound) {
                            if (!isWhitespace) {
                                startFound = true;
                            } else {
                                ++startIndex;
                            }
                        } else {
                            if (!isWhitespace) {
                                break;
                            }

                            --endIndex;
                        }
                    }

                    this.attemptLogin(userName.subSequence(startIndex, endIndex + 1).toString(), getBinding().edtPassword.getText().toString());
                    return;
                }
            }
        }

        // Reached when remember-me is unchecked, the map is null, or the saved password already
        // matches.
        userName = (CharSequence) getBinding().edtUserName.getText().toString();
        startIndex = 0;
        endIndex = userName.length() - 1;
        startFound = false;

        while (startIndex <= endIndex) {
            int index = startFound ? endIndex : startIndex;
            boolean isWhitespace = Intrinsics.compare(userName.charAt(index), 32) <= 0;
            if (!startFound) {
                if (!isWhitespace) {
                    startFound = true;
                } else {
                    ++startIndex;
                }
            } else {
                if (!isWhitespace) {
                    break;
                }

                --endIndex;
            }
        }

        this.attemptLogin(userName.subSequence(startIndex, endIndex + 1).toString(), getBinding().edtPassword.getText().toString());
    }

    public final void setBinding(ActivityLoginBinding value) {
        // Throws on a null value instead of storing it.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.binding = value;
    }

    /**
     * Only onTextChanged does work; the other TextWatcher callbacks are empty.
     */
    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // Dispatches by view id: the show button toggles password visibility, submit runs
        // attemptLogin, and any other id is ignored.
        int id = view.getId();
        if (id != R.id.btn_show) {
            if (id == R.id.btn_submit) {
                this.attemptLogin();
            }
        } else {
            this.togglePasswordVisibility();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is inflated and stored before super.onCreate, so getBinding already works
        // during the base class's onCreate.
        ActivityLoginBinding loginBinding = ActivityLoginBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(loginBinding, "inflate(layoutInflater)");
        this.setBinding(loginBinding);
        this.setContentView(this.getBinding().getRoot());
        super.onCreate(savedInstanceState);
        // Fills the user name field, an auto-complete view, with the remembered user names.
        this.loadSavedUsers(this.getBinding().edtUserName);
        this.bindListeners();
        PrefUtils.Store instance = PrefUtils.Companion;
        CharSequence contactNo = instance.getContactNo();
        // Returns early, leaving the contact layout's visibility unchanged, only when both the
        // stored number and the stored email are null or empty.
        if (!(contactNo != null && contactNo.length() > 0)) {
            CharSequence contactEmail = instance.getContactEmail();
            if (!(contactEmail != null && contactEmail.length() > 0)) {
                return;
            }
        }

        getBinding().layoutContact.setVisibility(View.VISIBLE);
        contactNo = instance.getContactNo();
        // Hides a contact line only when its value is empty; a null value keeps its view visible
        // and is set as text below.
        if (contactNo != null && contactNo.length() == 0) {
            getBinding().txtContactNo.setVisibility(View.GONE);
        }
        CharSequence contactEmail = instance.getContactEmail();
        if (contactEmail != null && contactEmail.length() == 0) {
            getBinding().txtContactEmail.setVisibility(View.GONE);
        }
        getBinding().txtContactNo.setText(instance.getContactNo());
        getBinding().txtContactEmail.setText(instance.getContactEmail());
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 6 is the "done" editor action
        if (i == 6) {
            // Hides the keyboard before trying to log in; returning true consumes the action so it
            // is not handled again elsewhere.
            this.hideKeyboard2();
            this.attemptLogin();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Acts only when the whole typed user name exactly matches a remembered one: it fills the
        // password field with the stored password and hides the keyboard. A partial name changes
        // nothing.
        Map savedUsers = this.getUserNamePasswordMap();
        if (savedUsers != null && savedUsers.containsKey(getBinding().edtUserName.getText().toString())) {
            TextView passwordView = getBinding().edtPassword;
            Map map = getUserNamePasswordMap();
            String result;
            // A null map or a null stored password both fall back to an empty string, so setText
            // never receives null.
            if (map == null || (result = (String) map.get(this.getBinding().edtUserName.getText().toString())) == null) {
                result = "";
            }

            passwordView.setText(result);
            this.hideKeyboard2();
        }
    }
}
