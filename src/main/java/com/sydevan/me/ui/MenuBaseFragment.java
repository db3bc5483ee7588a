package com.sydevan.me.ui;

import app.shared.core.common.support.util.BaseFragment;

/**
 * Abstract base for menu screens; it adds nothing to BaseFragment.
 */
public abstract class MenuBaseFragment extends BaseFragment {
}
