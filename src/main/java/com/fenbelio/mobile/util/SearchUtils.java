package com.fenbelio.mobile.util;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.fenbelio.mobile.search.SearchPagerAdapter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchUtils {

    public static final String R_SLASH = "r/";
    private static final String SLASH_R_SLASH = "/r/";
    /**
     * Matches ext:gif as a whole whitespace-delimited token in any case. The lookarounds keep the
     * surrounding whitespace out of the match.
     */
    private static final Pattern SEARCH_GIF_EXTENSION_PATTERN = Pattern.compile("(?<=^|\\s)ext:gif(?=$|\\s)", Pattern.CASE_INSENSITIVE);

    /**
     * Append the gif search back to the query (if it doesn't already exist)
     *
     * @param query the search query
     * @return the search query with ext:gif at the end and a removed #
     */
    public static String addGifSearchToQuery(String query) {
        boolean needsGifQuery = !TextUtils.isEmpty(query)
                && !SEARCH_GIF_EXTENSION_PATTERN.matcher(query).find(); // only a non-empty query without ext:gif gets it appended

        // Example: "cats" becomes "cats ext:gif", while "cats EXT:GIF" is left unchanged.
        if (needsGifQuery) {
            // Stripped gif search from query and need to re-add it
            query += " ext:gif";
        }

        return TagUtils.removeHashIfPresent(query);
    }


    public static String getSubreddit(String query) {
        return removeSubredditPrefix(query);
    }

    public static String getSubredditFromLink(Uri link) {
        if (link == null) {
            return null;
        }

        if (!isSubredditLink(link)) {
            return null;
        }

        return link.getPathSegments().get(1); // 0 is the r part of the path
    }

    public static boolean isSubredditLink(Uri link) {
        if (link == null) {
            return false;
        }

        String url = link.toString();
        return !TextUtils.isEmpty(url) && url.contains(SLASH_R_SLASH);
    }

    public static boolean isSubredditSearch(CharSequence query) {
        String fixedQuery = (query != null) ? query.toString().trim().toLowerCase() : null;
        return !TextUtils.isEmpty(fixedQuery) && (fixedQuery.startsWith(R_SLASH) || fixedQuery.startsWith(SLASH_R_SLASH));
    }

    public static String normalizeQuery(CharSequence query) {
        return StringUtils.toLowerCase(removeSubredditPrefix(query != null ? query.toString() : null));
    }

    /**
     * Removes ext:gif from the query
     *
     * @param query the search query
     * @return the search query with ext:gif removed
     */
    public static String removeGifSearchFromQuery(String query) {
        Matcher matcher = TextUtils.isEmpty(query) ? null : SEARCH_GIF_EXTENSION_PATTERN.matcher(query);
        // Example: "cats ext:gif dogs" becomes "cats  dogs" after the removal, then "cats dogs".
        // Each pair of whitespace characters becomes one space, so three spaces shrink to two.
        if (!TextUtils.isEmpty(query) && matcher.find()) {
            // Strip out gif search
            query = matcher.replaceAll("").trim();
            query = query.replaceAll("\\s\\s", " ");
        }

        return query;
    }

    private static String removeSubredditPrefix(String query) {
        String fixedQuery = query;
        if (!TextUtils.isEmpty(query)) {
            String lowerCaseQuery = fixedQuery.toLowerCase();
            // The prefix test ignores case, but the result keeps the original casing: "R/Pics"
            // gives "Pics". normalizeQuery then lowercases it.
            if (lowerCaseQuery.startsWith(R_SLASH)) {
                fixedQuery = fixedQuery.substring(2);
            } else if (lowerCaseQuery.startsWith(SLASH_R_SLASH)) {
                fixedQuery = fixedQuery.substring(3);
            }
        }
        return fixedQuery;
    }

    /**
     * A retry tap on a search results page's error view: the page asks for the search again.
     */
    public static class OnRetryClickedListener implements View.OnClickListener {
        private final SearchPagerAdapter.SearchResultView resultView;

        public OnRetryClickedListener(SearchPagerAdapter.SearchResultView resultView) {
            this.resultView = resultView;
        }

        @Override
        public void onClick(View view) {
            resultView.onRetryClicked();
        }
    }
}
