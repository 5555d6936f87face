/*
 * Empty base for tab content screens that adds nothing to RecyclerFragment.
 */
package com.bralerix.plugin.kika.ui.fragment;

public abstract class BaseFragment extends RecyclerFragment {
}
