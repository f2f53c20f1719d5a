/*
 * Declares an empty abstract DialogFragment that adds no members.
 */
package app.ui;

import androidx.fragment.app.DialogFragment;

public abstract class BaseFragment extends DialogFragment {}
