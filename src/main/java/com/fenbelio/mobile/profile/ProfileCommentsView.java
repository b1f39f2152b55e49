/*
 * Shows one user's comments as a paged list, switching between loading, list, empty, error and
 * logged-out children. On attach it reuses comments cached in the current profile fragment or the
 * retained ProfileDataFragment, and otherwise fetches the first page. Each fetch either replaces
 * or appends the adapter's items, stores the next page URL and writes the same page back to that
 * cache. Scrolling near the end fetches the next page while isLoadMoreAllowed is true. A spinner
 * footer in the wrapping adapter marks a pending page but is held back while profile data loads.
 */
package com.fenbelio.mobile.profile;

import io.reactivex.rxjava3.disposables.Disposable;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.kotlin.ContextExtensionsKt;
import com.fenbelio.mobile.common.observables.CommentObservables;
import com.fenbelio.mobile.common.ui.easysavedstate.EasySavedState;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;
import com.fenbelio.mobile.common.ui.view.RecyclerViewHeaderFooterAdapter;
import com.fenbelio.mobile.databinding.ViewProfileCommentsBinding;
import com.fenbelio.mobile.databinding.ViewProfileEmptyBinding;
import com.fenbelio.mobile.databinding.ViewProfileErrorBinding;
import com.fenbelio.mobile.databinding.ViewProfileLoggedOutBinding;
import com.fenbelio.mobile.destinations.profile.presentation.ProfileLegacyDestinationFragment;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.destinations.comments.presentation.CommentsDestinationFragment;
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity;
import com.fenbelio.mobile.util.AccountUtils;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.NextPageListRecyclerViewScrollListener;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.SnackbarUtils;
import com.fenbelio.mobile.util.Truss;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.ViewStubUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

public class ProfileCommentsView extends BetterViewAnimator implements ProfilePagerAdapter.ProfileTabView {
	/**
	 * Keys under which sort type and paging position are kept in the saved state bundle.
	 */
	private static final String EXTRA_SORT_TYPE = "EXTRA_SORT_TYPE";
	private static final String EXTRA_NEXT_PAGE_URL = "EXTRA_NEXT_PAGE_URL";

	/**
	 * Each constant carries the sort value sent to the API; the picker lists the constant names,
	 * and valueOf turns a picked name back into the constant.
	 */
	public enum ProfileCommentSortType {
		NEWEST("new"),
		OLDEST("-new"),
		BEST("top");

		private final String apiQuery;

		ProfileCommentSortType(String apiQuery) {
			this.apiQuery = apiQuery;
		}
	}

	private ViewProfileCommentsBinding binding;
	private ProfileCommentsAdapter profileCommentsAdapter;
	private RecyclerViewHeaderFooterAdapter footerAdapter;
	private String username;
	/**
	 * While true, addLoadingFooter adds nothing; notifyUserDataLoading keeps it in step.
	 */
	private boolean isProfileLoading;
	private View loadingFooter;
	private Disposable commentDisp;
	/**
	 * Gates next-page fetches from scrolling: cleared as one starts, set by fetchFreshData, and
	 * otherwise set only alongside a non-empty next page URL.
	 */
	private boolean isLoadMoreAllowed = true;

	ProfileCommentSortType sortType;
	/**
	 * Null or empty means the next fetch loads the first page and replaces the list.
	 */
	String nextPageUrl;

	public ProfileCommentsView(Context context, AttributeSet attrs, String username, boolean isProfileLoading) {
		super(context, attrs);
		this.username = username;
		this.isProfileLoading = isProfileLoading;
		setId(R.id.profile_comments_view);
		sortType = ProfileCommentSortType.NEWEST;
		binding = ViewProfileCommentsBinding.inflate(LayoutInflater.from(context), this);
		setInAnimation(getContext(), android.R.anim.fade_in);
		setOutAnimation(getContext(), android.R.anim.fade_out);
		// Only a non-empty username builds the adapters and list; with none, fetchFreshData later
		// shows the logged-out child.
		if (!TextUtils.isEmpty(username)) {
			setupResultsGrid();
			if (this.isProfileLoading) {
				setDisplayedChildId(R.id.profile_loading_view);
			} else {
				setDisplayedChildId(R.id.recyclerview);
			}
		}
	}

	@Override
	public void fetchFreshData() {
		if (!TextUtils.isEmpty(username)) {
			isLoadMoreAllowed = true;
			nextPageUrl = null; // set to null because we're refreshing or changing the sortOrder
			fetchComments(username, sortType, null);
		} else {
			setupLoggedOutState();
		}
	}

	@Override
	public int getCurrentSortType() {
		// Index of the current sort in getSortTypes, e.g. OLDEST gives 1.
		return getSortTypes().indexOf(sortType.toString());
	}

	@Override
	public List<String> getSortTypes() {
		return Arrays.asList(ProfileCommentSortType.NEWEST.toString(), ProfileCommentSortType.OLDEST.toString(), ProfileCommentSortType.BEST.toString());
	}

	@Override
	public void onReturnFromDetail(String postHash, int postIndex, boolean isPostDeleted) {
		// Returning from a deleted post stops paging. Otherwise paging is enabled again when another page exists.
		isLoadMoreAllowed = !isPostDeleted && !TextUtils.isEmpty(nextPageUrl);
	}

	@Override
	public void notifyUserDataLoading(boolean isLoading) {
		// Repeated calls with the same value do nothing.
		if (isProfileLoading != isLoading) {
			isProfileLoading = isLoading;
			// hide the loading footer while profile data loads; once done, show it again if nothing is displayed yet
			if (isLoading) {
				removeLoadingFooter();
			} else if (isLoadMoreAllowed && profileCommentsAdapter.getItemCount() <= 0) {
				addLoadingFooter();
			}
		}
	}

	@Override
	public void onSortTypeChanged(int selectedSortType) {
		// The index picks a name from getSortTypes, e.g. 2 gives "BEST", which valueOf maps back
		// to the constant.
		sortType = ProfileCommentSortType.valueOf(getSortTypes().get(selectedSortType));
		nextPageUrl = null; // set to null because we're refreshing or changing the sortOrder
		profileCommentsAdapter.clearWithoutNotify(); // need to clear the list so we can show a loading view.
		setDisplayedChildId(R.id.profile_loading_view);
		// nextPageUrl is null here, so this is a first-page load that replaces the list.
		fetchComments(username, sortType, nextPageUrl);
	}

	@Override
	public void onReturnFromFolderEdit() {

	}

	@Override
	public void onUsernameChanged(String username) {
		// Only stored; the next fetch uses it, and nothing is refetched here.
		this.username = username;
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		Bundle extras = new Bundle();
		extras.putSerializable(EXTRA_SORT_TYPE, sortType);
		extras.putString(EXTRA_NEXT_PAGE_URL, nextPageUrl);
		return new EasySavedState(superState, extras);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// States not written by onSaveInstanceState go straight to the superclass.
		if (!(state instanceof EasySavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}

		EasySavedState savedState = (EasySavedState) state;
		// The custom fields are read before the superclass gets its own state back.
		sortType = (ProfileCommentSortType) savedState.getStateBundle().getSerializable(EXTRA_SORT_TYPE);
		nextPageUrl = savedState.getStateBundle().getString(EXTRA_NEXT_PAGE_URL);
		super.onRestoreInstanceState(savedState.getSuperState());
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Looks for cached comments: under GridAndFeedNavActivity in the current
		// ProfileLegacyDestinationFragment, where any other current fragment counts as no cache,
		// and elsewhere in the retained ProfileDataFragment.
		List<ProfileCommentViewModel> cachedComments = null;
		AppCompatActivity activity = ContextExtensionsKt.scanForActivity(getContext());
		if (activity instanceof GridAndFeedNavActivity) {
			Fragment currentFragment = ((GridAndFeedNavActivity) activity).getCurrentFragment();
			if (currentFragment instanceof ProfileLegacyDestinationFragment) {
				cachedComments = ((ProfileLegacyDestinationFragment) currentFragment).getProfileComments();
			} else {
				cachedComments = new ArrayList<>();
			}
		} else {
			ProfileDataFragment dataFragment = ProfileDataFragment.get(getContext());
			if (dataFragment != null) {
				cachedComments = dataFragment.getProfileComments();
			}
		}

		// A null or empty cache triggers fetchFreshData, which also shows the logged-out child for
		// an empty username.
		if (!ListUtils.isEmpty(cachedComments)) {
			profileCommentsAdapter.setItems(cachedComments);
		} else {
			fetchFreshData();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Dropping the subscription stops a pending result from updating this detached view; on
		// the next attach the cache or a fresh fetch fills the list.
		RxUtils.safeDispose(commentDisp);
	}

	public void onLoggedOutProfileLoginClicked() {
		// On a successful sign-in inside GridAndFeedNavActivity the list is refetched in place;
		// elsewhere the signed-in user's profile screen opens.
		AccountUtils.chooseAccount(getContext(), (isSuccess) -> {
			if (isSuccess) {
				if (ContextExtensionsKt.scanForActivity(getContext()) instanceof GridAndFeedNavActivity) {
					fetchFreshData();
				} else {
					ProfileActivity.startProfile(getContext(), ImgurApplication.component().imgurAuth().getUsernameSafe());
					// no need to keep the empty profile activity in the back stack.
					if (getContext() instanceof Activity && !(getContext() instanceof ProfileActivity)) {
						((Activity) getContext()).finish();
					}
				}
			}
		}, 7, OnboardingAnalytics.Source.EMPTY_PROFILE);
	}

	private void fetchComments(String username, ProfileCommentSortType sortType, String next) {
		// True whenever next is null or empty, i.e. on a first-page load of any sort type; it then
		// selects replacing rather than appending, for both the adapter and the cache.
		boolean isSortedByNew = TextUtils.isEmpty(next);
		if (isSortedByNew) {
			addLoadingFooter();
		}
		// Cancels any earlier request so only this one's result reaches the list.
		RxUtils.safeDispose(commentDisp);
		// The success pair holds the next page URL first and the page of comments second; failures
		// pass the same sort and page on, so a retry repeats them.
		commentDisp = CommentObservables.fetchCommentsByAccount(username, sortType.apiQuery, next).subscribe(pair -> {
			List<ProfileCommentViewModel> comments = pair.getSecond();
			onCommentsFetched(isSortedByNew, comments, pair.getFirst());
			cacheComments(comments, isSortedByNew);
		}, result -> onCommentsFetchFailed(sortType, next));
	}

	private void cacheComments(List<ProfileCommentViewModel> comments, boolean isSortedByNew) {
		AppCompatActivity activity = ContextExtensionsKt.scanForActivity(getContext());
		if (activity instanceof GridAndFeedNavActivity) {
			Fragment currentFragment = ((GridAndFeedNavActivity) activity).getCurrentFragment();
			if (currentFragment instanceof ProfileLegacyDestinationFragment) {
				((ProfileLegacyDestinationFragment) currentFragment).setComments(comments, isSortedByNew);
			}
		} else {
			ProfileDataFragment dataFragment = ProfileDataFragment.get(getContext());
			if (dataFragment != null) {
				dataFragment.setProfileComments(comments, isSortedByNew);
			}
		}
	}

	/**
	 * The spinner is removed first and re-added only when the returned next URL is non-empty; an
	 * empty or null URL ends paging, so scrolling fetches nothing more.
	 */
	private void onCommentsFetched(boolean isResetList, List<ProfileCommentViewModel> comments, String nextPageUrl) {
		removeLoadingFooter();
		if (isResetList) {
			profileCommentsAdapter.setItems(comments);
		} else {
			profileCommentsAdapter.addItems(comments);
		}
		this.nextPageUrl = nextPageUrl;
		isLoadMoreAllowed = !TextUtils.isEmpty(nextPageUrl);
		if (isLoadMoreAllowed) {
			addLoadingFooter();
		}
	}

	/**
	 * A failed first page shows the error child; a failed later page keeps the list and offers an
	 * indefinite snackbar retry. This method does not set isLoadMoreAllowed again, so after a
	 * scroll-started failure that retry is what refetches the page.
	 */
	private void onCommentsFetchFailed(ProfileCommentSortType sortType, String nextPageUrl) {
		removeLoadingFooter();
		if (TextUtils.isEmpty(nextPageUrl)) {
			setupErrorState();
		} else {
			SnackbarUtils.getDefaultSnackbar(this, R.string.profile_error_subtitle, BaseTransientBottomBar.LENGTH_INDEFINITE)
				.setAction(R.string.profile_error_retry, (view) -> {
					addLoadingFooter();
					binding.recyclerview.scrollBy(0, (int) UnitUtils.dpToPx(200));
					fetchComments(this.username, sortType, nextPageUrl);

				}).show();
		}
	}

	/**
	 * Adds at most one spinner, and none while profile data is loading.
	 */
	private void addLoadingFooter() {
		if (footerAdapter.getFooterCount() == 0 && !isProfileLoading) {
			loadingFooter = LayoutInflater.from(binding.recyclerview.getContext()).inflate(R.layout.row_item_spinner, binding.recyclerview, false);
			footerAdapter.addFooter(loadingFooter);
		}
	}

	private void removeLoadingFooter() {
		// Treats any footer as the spinner, so loadingFooter is removed whenever a footer exists.
		if (footerAdapter.getFooterCount() > 0) {
			footerAdapter.removeFooter(loadingFooter);
			loadingFooter = null;
		}
	}

	/**
	 * Fills the logged-out child from its view stub and makes its login text start account
	 * selection.
	 */
	private void setupLoggedOutState() {
		ViewProfileLoggedOutBinding loggedOutBinding = ViewStubUtils.INSTANCE.getOrInflateAndBind(
			binding.getRoot(),
			binding.stubProfileLoggedOut,
			ViewProfileLoggedOutBinding::bind
		);
		setDisplayedChildId(loggedOutBinding.getRoot().getId());
		loggedOutBinding.loggedOutProfileIv.setImageResource(R.drawable.nighttime_mode_komikku);
		loggedOutBinding.loggedOutProfileTv.setText(R.string.account_empty_title);

		loggedOutBinding.loggedOutProfileLoginTv.setOnClickListener((v) -> onLoggedOutProfileLoginClicked());
	}

	private void setupErrorState() {
		ViewProfileErrorBinding errorBinding = ViewStubUtils.INSTANCE.getOrInflateAndBind(
			binding.getRoot(),
			binding.stubProfileError,
			ViewProfileErrorBinding::bind
		);
		setDisplayedChildId(errorBinding.getRoot().getId());
		// The prompt part of the error text is underlined, and tapping anywhere on the text
		// retries.
		errorBinding.errorText.setText(new Truss()
			.append(getContext().getString(R.string.profile_error_description))
			.pushSpan(new UnderlineSpan())
			.append(getContext().getString(R.string.profile_error_prompt))
			.build());
		errorBinding.errorText.setOnClickListener((view) -> onRetryClicked());
	}

	/**
	 * Retries from nextPageUrl; when it is null or empty this reloads the first page and replaces
	 * the list.
	 */
	public void onRetryClicked() {
		setDisplayedChildId(R.id.profile_loading_view);
		fetchComments(this.username, this.sortType, this.nextPageUrl);
	}

	private void setupEmptyState() {
		ViewProfileEmptyBinding emptyBinding = ViewStubUtils.INSTANCE.getOrInflateAndBind(
			binding.getRoot(),
			binding.stubProfileEmpty,
			ViewProfileEmptyBinding::bind
		);
		emptyBinding.emptyText.setText(R.string.profile_comments_empty);
		setDisplayedChildId(emptyBinding.getRoot().getId());
	}

	private void setupResultsGrid() {
		ProfileCommentsAdapter.ProfileCommentClickListener profileCommentClickListener = profileComment -> {
			// Taps on comments without a post hash, or from a non-Activity context, are ignored.
			if (!TextUtils.isEmpty(profileComment.getPostHash()) && getContext() instanceof Activity) {
				// The comments screen (CommentsActivity, in no file) is today's comments destination.
				CommentsDestinationFragment.Companion.navigateTo(
					getContext(),
					profileComment.getPostHash(),
					profileComment.getCommentId(),
					null,
					profileComment.getParentCommentId(),
					true);
			}
		};
		profileCommentsAdapter = new ProfileCommentsAdapter(new ArrayList<ProfileCommentViewModel>(), profileCommentClickListener);
		// Only onChanged is overridden, so only whole-data-set notifications switch between the
		// empty child and the list; range notifications switch nothing.
		profileCommentsAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				if (profileCommentsAdapter.getItemCount() <= 0) {
					setupEmptyState();
				} else {
					setDisplayedChildId(R.id.recyclerview);
				}
			}
		});
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

		// The recycler shows this wrapper, which holds the comment adapter and the spinner footer.
		footerAdapter = new RecyclerViewHeaderFooterAdapter(getContext(), linearLayoutManager, profileCommentsAdapter);
		binding.recyclerview.setLayoutManager(linearLayoutManager);
		binding.recyclerview.setAdapter(footerAdapter);
		binding.recyclerview.addOnScrollListener(new NextPageListRecyclerViewScrollListener(binding.recyclerview, () -> {
			// Clearing the flag before fetching keeps repeated scroll callbacks from starting
			// duplicate requests until a result re-enables paging.
			if (isLoadMoreAllowed) {
				isLoadMoreAllowed = false;
				addLoadingFooter();
				fetchComments(this.username, this.sortType, this.nextPageUrl);
			}
		}));
	}

}
