/*
 * Builds the objects behind the MVP screens: presenters, their data sources, the accolade and
 * gifting repositories, the use cases wrapped around those repositories, and the posts use case.
 * Every method except providePostsRepository constructs a fresh object on each call. Use-case and
 * presenter methods take their repository or data source as a parameter, so the container supplies
 * that dependency. The gifting repository reads its API from the static application component, and
 * the posts repository is looked up in Koin.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.mvp.viewmodel.ViewModelProvider;
import com.fenbelio.mobile.common.mvp.viewmodel.ViewModelProviderImpl;
import com.fenbelio.mobile.creation.picker.ImagePickerDataSource;
import com.fenbelio.mobile.creation.picker.ImagePickerDataSourceInterface;
import com.fenbelio.mobile.creation.picker.ImagePickerPresenter;
import com.fenbelio.mobile.creation.reorder.ReorderDataSource;
import com.fenbelio.mobile.creation.reorder.ReorderDataSourceInterface;
import com.fenbelio.mobile.creation.reorder.ReorderPresenter;
import com.fenbelio.mobile.engine.authentication.ImgurAuth;
import com.fenbelio.mobile.gallery.accolades.common.data.api.PostAccoladesApiProvider;
import com.fenbelio.mobile.gallery.accolades.common.data.repository.PostAccoladesRepository;
import com.fenbelio.mobile.gallery.accolades.common.data.repository.PostAccoladesRepositoryImpl;
import com.fenbelio.mobile.gallery.accolades.common.domain.FetchAccoladesUseCase;
import com.fenbelio.mobile.gallery.accolades.common.domain.FetchAccoladesUseCaseImpl;
import com.fenbelio.mobile.gallery.accolades.picker.data.repository.AccoladesPickerRepository;
import com.fenbelio.mobile.gallery.accolades.picker.data.repository.AccoladesPickerRepositoryImpl;
import com.fenbelio.mobile.gallery.accolades.picker.domain.SubmitAccoladeAwardUseCase;
import com.fenbelio.mobile.gallery.accolades.picker.domain.SubmitAccoladeAwardUseCaseImpl;
import com.fenbelio.mobile.common.ui.tags.picker.TagPickerDataSource;
import com.fenbelio.mobile.common.ui.tags.picker.TagPickerPresenter;
import com.fenbelio.mobile.gifting.data.domain.GetClaimGiftDataUseCase;
import com.fenbelio.mobile.gifting.data.domain.GetClaimGiftDataUseCaseImpl;
import com.fenbelio.mobile.gifting.data.domain.GetClaimGiftUrlUseCase;
import com.fenbelio.mobile.gifting.data.domain.GetClaimGiftUrlUseCaseImpl;
import com.fenbelio.mobile.gifting.data.domain.GetUserPlatformsUseCase;
import com.fenbelio.mobile.gifting.data.domain.GetUserPlatformsUseCaseImpl;
import com.fenbelio.mobile.gifting.data.domain.PurchaseGiftUseCase;
import com.fenbelio.mobile.gifting.data.domain.PurchaseGiftUseCaseImpl;
import com.fenbelio.mobile.gifting.data.repository.GiftingRepository;
import com.fenbelio.mobile.gifting.data.repository.GiftingRepositoryImpl;
import com.fenbelio.mobile.gallery.posts.domain.FetchPostsUseCase;
import com.fenbelio.mobile.gallery.posts.domain.FetchPostsUseCaseImpl;
import com.fenbelio.mobile.gallery.posts.repository.PostsRepository;
import com.fenbelio.mobile.common.http.PostAPI;
import com.fenbelio.mobile.loginreg.LoginPresenter;
import com.fenbelio.mobile.profile.ProfileInfoPresenter;

import org.koin.java.KoinJavaComponent;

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

    public TagPickerDataSource provideTagPickerDataSource() {
        return new TagPickerDataSource();
    }

    /**
     * The presenter takes its data source as a parameter, so it uses whatever TagPickerDataSource
     * binding the container resolves rather than building one itself.
     */
    public TagPickerPresenter provideTagPickerPresenter(TagPickerDataSource dataSource) {
        return new TagPickerPresenter(dataSource);
    }

    public ProfileInfoPresenter provideProfileInfoPresenter() {
        return new ProfileInfoPresenter();
    }

    public PostAccoladesRepository providePostAccoladesRepository() {
        // Each call builds its own PostAccoladesApiProvider. The picker repository below builds a
        // separate one, so the two repositories share no provider object.
        return new PostAccoladesRepositoryImpl(new PostAccoladesApiProvider());
    }

    public FetchAccoladesUseCase provideFetchAccoladesUseCase(PostAccoladesRepository repository) {
        // The use case is constructed with only the repository the container passes in.
        return new FetchAccoladesUseCaseImpl(repository);
    }

    public AccoladesPickerRepository provideAccoladesPickerRepository() {
        return new AccoladesPickerRepositoryImpl(new PostAccoladesApiProvider());
    }

    public SubmitAccoladeAwardUseCase provideAwardAccoladeUseCase(AccoladesPickerRepository repository) {
        // Returns a SubmitAccoladeAwardUseCase built over the picker repository, not over the
        // post-accolades repository that the fetch use case uses.
        return new SubmitAccoladeAwardUseCaseImpl(repository);
    }

    public GiftingRepository provideGiftingRepository() {
        // The gifting API comes from the static application component, not from a parameter, so
        // that component must already be set up when this runs.
        return new GiftingRepositoryImpl(ImgurApplication.component().giftingApi());
    }

    public GetClaimGiftUrlUseCase provideClaimGiftUrlCase(GiftingRepository repository) {
        // All three gifting use cases take the repository as a parameter. Whether they share one
        // GiftingRepository depends on how the container scopes that binding.
        return new GetClaimGiftUrlUseCaseImpl(repository);
    }

    public GetClaimGiftDataUseCase provideClaimGiftsDataUseCase(GiftingRepository repository) {
        return new GetClaimGiftDataUseCaseImpl(repository);
    }

    public PurchaseGiftUseCase providePurchaseGiftUseCase(GiftingRepository repository) {
        return new PurchaseGiftUseCaseImpl(repository);
    }

    /**
     * The posts repository is the app's one (Koin's single over the post boxes), which reads the
     * same post API.
     */
    public PostsRepository providePostsRepository(PostAPI api) {
        // This is looked up in Koin's global context rather than constructed, so Koin must be
        // started before the container asks for a PostsRepository.
        return KoinJavaComponent.get(PostsRepository.class);
    }

    public FetchPostsUseCase provideFetchPostsUseCase(PostsRepository repository) {
        // A new use case is built on each call, but it wraps the repository passed in, so calls
        // share state only through that repository.
        return new FetchPostsUseCaseImpl(repository);
    }

    public GetUserPlatformsUseCase provideGetUserPlatformUseCase() {
        return new GetUserPlatformsUseCaseImpl();
    }

    public ImagePickerPresenter provideImagePickerPresenter(ImagePickerDataSourceInterface dataSource) {
        // The presenter depends on ImagePickerDataSourceInterface, so any binding of that
        // interface can be passed in. provideImagePickerDataSource supplies the concrete
        // ImagePickerDataSource.
        return new ImagePickerPresenter(dataSource);
    }

    public ImagePickerDataSourceInterface provideImagePickerDataSource() {
        return new ImagePickerDataSource();
    }

    public ReorderPresenter provideReorderPresenter(ReorderDataSourceInterface dataSource) {
        // As with the image picker, the presenter depends on the data-source interface, and
        // provideReorderDataSource supplies the concrete ReorderDataSource.
        return new ReorderPresenter(dataSource);
    }

    public ReorderDataSourceInterface provideReorderDataSource() {
        return new ReorderDataSource();
    }
}
