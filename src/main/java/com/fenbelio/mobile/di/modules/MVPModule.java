package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.mvp.viewmodel.ViewModelProvider;
import com.fenbelio.mobile.common.mvp.viewmodel.ViewModelProviderImpl;
import com.fenbelio.mobile.engine.authentication.ImgurAuth;
import com.fenbelio.mobile.loginreg.LoginPresenter;
import com.fenbelio.mobile.profile.ProfileInfoPresenter;

/**
 * The presenters, use cases and view-model store of the MVP screens.
 */
public class MVPModule {

    /**
     * One provider for the app: it follows every activity's lifecycle to keep and clear its
     * view models.
     */
    public ViewModelProvider provideViewModelProvider(ImgurApplication app) {
        return new ViewModelProviderImpl(app);
    }

    public LoginPresenter provideLoginPresenter(ImgurAuth imgurAuth) {
        return new LoginPresenter();
    }

    public ProfileInfoPresenter provideProfileInfoPresenter() {
        return new ProfileInfoPresenter();
    }
}
