/*
 * Sets the clean main page's adapter field directly, so that field must be visible within this
 * package. The private constructor leaves the class as a holder of static methods only.
 */
package com.dranemex.module.clean.home.ui.fragment;

import com.dranemex.module.clean.home.ui.adapter.PhoneMasterMainAdapter;

/** Hands the clean main page its @Inject members, as the generated injectors do. */
public final class PhoneMasterMainFragmentScrollView_MembersInjector {
    private PhoneMasterMainFragmentScrollView_MembersInjector() {
    }

    public static void injectAdapter(PhoneMasterMainFragmentScrollView instance, PhoneMasterMainAdapter adapter) {
        instance.adapter = adapter;
    }
}
