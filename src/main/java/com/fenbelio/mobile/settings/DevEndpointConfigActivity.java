/*
 * Lets a developer pick a preset development host from a drop-down and fills four editable fields
 * (API endpoint, image endpoint, web endpoint, client id) from string-array resources for that
 * host. When the screen stops, it saves whatever those fields hold to the default shared
 * preferences. onCreate binds the views before initSpinner runs, because the selection listener
 * writes straight into the bound EditTexts. Text typed by hand after a selection is kept, because
 * only onStop reads the fields back.
 */
package com.fenbelio.mobile.settings;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.ImgurSharedPrefs;

import java.util.ArrayList;
import java.util.List;

public class DevEndpointConfigActivity extends ImgurBaseActivity {

    @BindView(R.id.dev_hosts) Spinner hostsDropDown;
    @BindView(R.id.api_endpoint_textinputlayout) TextInputLayout apiTextInput;
    @BindView(R.id.image_endpoint_textinputlayout) TextInputLayout imageTextInput;
    @BindView(R.id.web_endpoint_textinputlayout) TextInputLayout webTextInput;
    @BindView(R.id.client_id_textinputlayout) TextInputLayout clientIdTextInput;

    @BindView(R.id.api_endpoint) EditText apiText;
    @BindView(R.id.image_endpoint) EditText imageText;
    @BindView(R.id.web_endpoint) EditText webText;
    @BindView(R.id.client_id) EditText clientIdText;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dev_endpoint_config);
        ButterKnife.bind(this);

        initSpinner();
    }

    private void initSpinner() {
        final String[] hosts = getResources().getStringArray(R.array.dev_env_hosts);
        final String[] schemes = getResources().getStringArray(R.array.dev_env_schemes);
        // With either array empty, the spinner gets no adapter or listener, so the fields keep
        // whatever the layout gave them.
        if (hosts.length <= 0 || schemes.length <= 0) {
            return;
        }

        final List<String> baseEndpoints = new ArrayList<>();
        for (int i = 0; i < hosts.length; i++) {
            baseEndpoints.add(schemes[i]+"://"+hosts[i]);
        }
        final String[] apiSubdomains = getResources().getStringArray(R.array.dev_env_api_subdomains);
        final String[] imageSubdomains = getResources().getStringArray(R.array.dev_env_image_subdomains);
        final String[] clientIds = getResources().getStringArray(R.array.dev_env_client_ids);

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(
                DevEndpointConfigActivity.this, android.R.layout.simple_list_item_1, baseEndpoints);

        hostsDropDown.setAdapter(spinnerArrayAdapter);
        hostsDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String apiEndpoint = schemes[position]+"://"+apiSubdomains[position]+"."+hosts[position];
                String imageEndpoint = schemes[position]+"://"+imageSubdomains[position]+"."+hosts[position];

                apiText.setText(apiEndpoint);
                imageText.setText(imageEndpoint);
                webText.setText(baseEndpoints.get(position));
                clientIdText.setText(clientIds[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Clearing all four fields means a stop after this saves empty strings instead of
                // a previous host's values.
                apiText.setText(null);
                imageText.setText(null);
                webText.setText(null);
                clientIdText.setText(null);
            }
        });
    }

    @Override protected void onStop() {
        super.onStop();
        // Every stop writes all four keys whether or not anything changed; apply() queues the
        // write without blocking the UI thread.
        ImgurSharedPrefs.getDefaultPrefs().edit()
                .putString(getString(R.string.pref_dev_env_client_id_key), clientIdText.getText().toString())
                .putString(getString(R.string.pref_dev_env_api_endpoint_key), apiText.getText().toString())
                .putString(getString(R.string.pref_dev_env_image_endpoint_key), imageText.getText().toString())
                .putString(getString(R.string.pref_dev_env_web_endpoint_key), webText.getText().toString())
                .apply();
    }
}
