package com.fenbelio.mobile.util;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.Trophy;
import com.fenbelio.mobile.common.model.UserAccount;
import com.fenbelio.mobile.common.model.UserResult;
import com.fenbelio.mobile.common.model.UserResultArrayResponse;
import com.fenbelio.mobile.search.UserViewModel;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class ProfileUtils {

    private ProfileUtils() {
    }

    /**
     * An RxJava Function that turns a user search response into one emitted list of view models.
     * It returns an Observable rather than a list, so it fits an operator such as flatMap.
     */
    public static class MapUserResponseToViewModels implements Function<UserResultArrayResponse, Observable<List<UserViewModel>>> {

        /**
         * Created once for each mapper with the default locale and reused for every user it
         * formats.
         */
        private final NumberFormat nf = NumberFormat.getInstance();

        @Override
        public Observable<List<UserViewModel>> apply(@NonNull UserResultArrayResponse response) {
            Resources resources = ImgurApplication.component().resources();
            List<UserViewModel> userViewModels = new ArrayList<>();
            // A null response or null data list does not fail; the Observable emits one empty
            // list.
            List<UserResult> userResultList = response != null ? response.getData() : null;
            if (userResultList != null) {
                for (UserResult userResult : userResultList) {
                    userViewModels.add(createUserViewModel(userResult, resources));
                }
            }

            return Observable.just(userViewModels);
        }

        private UserViewModel createUserViewModel(UserResult userResult, Resources resources) {
            UserAccount userAccount = userResult.getAccount();
            // Only the trophies array is null-checked; a null array counts as zero trophies.
            Trophy[] trophies = userResult.getGalleryProfile().getTrophies();

            long rep = userAccount.getReputation();
            String reputationName = userAccount.getReputationName();
            int trophyCount = trophies != null ? trophies.length : 0;
            // Only a reputation of exactly 1 uses the singular word, so 0 and 1234 both use the
            // plural.
            String pointWord = resources.getString(rep == 1 ? R.string.point : R.string.points);
            String trophyText = resources.getQuantityString(R.plurals.trophies_title, trophyCount, trophyCount);
            // The template receives four values in this order: reputation name, locale-formatted
            // reputation (for example "1,234"), the point word and the trophy phrase.
            String formattedRep = resources.getString(R.string.profile_details_json_template,
                    reputationName,
                    nf.format(rep),
                    pointWord,
                    trophyText);

            return new UserViewModel(userAccount.getId(),
                    userAccount.getUrl(),
                    formattedRep,
                    userAccount.getAvatar()
            );
        }
    }
}
