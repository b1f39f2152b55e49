/*
 * Binds the third-party login view layout, which is inflated directly into a caller's parent so
 * that parent becomes the root. bind keeps the result of ViewBindings.a for the webview id, cast
 * to WebView, and throws with that id's resource name when it is null.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ThirdPartyLoginViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final WebView webview;

    private ThirdPartyLoginViewBinding(@NonNull View view, @NonNull WebView webView) {
        this.rootView = view;
        this.webview = webView;
    }

    @NonNull
    public static ThirdPartyLoginViewBinding bind(@NonNull View view) {
        WebView webView = (WebView) ViewBindings.a(view, R.id.webview);
        if (webView != null) {
            return new ThirdPartyLoginViewBinding(view, webView);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.webview)));
    }

    @NonNull
    public static ThirdPartyLoginViewBinding inflate(@NonNull LayoutInflater layoutInflater,
            @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            // The layout's content is added into viewGroup here, so bind is given viewGroup and
            // getRoot() returns it.
            layoutInflater.inflate(R.layout.third_party_login_view, viewGroup);
            return bind(viewGroup);
        }
        // A null viewGroup skips inflation and throws an exception named parent.
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
