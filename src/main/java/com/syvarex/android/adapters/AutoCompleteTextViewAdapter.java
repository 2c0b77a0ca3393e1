/*
 * Supplies suggestions for an auto-complete text field. The Filter runs on a worker thread and,
 * for a non-empty query with a positive cityId, calls getSuggestions. That method makes a blocking
 * HTTP request, parses the JSON into SearchAutoCompleteResponse and inserts a divider item where
 * the suggestion type first changes. For an empty query the filter instead returns the stored
 * vendor and area suggestions from SuggestionHelper. publishResults replaces the adapter contents,
 * and getView draws either a divider row or an icon-and-label row, while the
 * OnAutoCompleteStateChanged listener is told when to show and hide the progress bar.
 */
package com.syvarex.android.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.hollowsoft.library.fontdroid.TextView;
import com.syvarex.android.helper.SuggestionHelper;
import com.syvarex.android.model.SuggestionItem;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.api.requests.SearchAutoCompleteRequest;
import com.syvarex.android.api.responses.SearchAutoCompleteResponse;
import com.syvarex.android.interfaces.OnAutoCompleteStateChanged;
import com.syvarex.android.utils.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AutoCompleteTextViewAdapter extends ArrayAdapter<SuggestionItem> {


    /**
     * Loaded once in the constructor and reused for every label row, so each getView call skips
     * reading the font asset.
     */
    private Typeface typeface;
    /**
     * Attached to every request built in getSuggestions, so these calls can be told apart by tag
     * on the shared client.
     */
    public static final String REQUEST_TAG_AUTO_COMPLETE = "REQUEST_TAG_AUTO_COMPLETE";
    private OkHttpClient httpClient;
    private OnAutoCompleteStateChanged stateListener;
    /**
     * Filtering only produces results when this is positive; zero or less always yields an empty
     * result.
     */
    private int cityId;
    private SuggestionHelper suggestionHelper;

    public AutoCompleteTextViewAdapter(Context context, int textViewResourceId, int cityId, OnAutoCompleteStateChanged onAutoCompleteStateChanged) {
        super(context, textViewResourceId);

        typeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/IRANSansMobile_Medium.ttf");

        // Derived from the application client via newBuilder, so only the 3000 ms read and write
        // timeouts differ for suggestion calls.
        httpClient = MyApplication.getOkHttpClient().newBuilder()
                .readTimeout(3000, TimeUnit.MILLISECONDS)
                .writeTimeout(3000, TimeUnit.MILLISECONDS)
                .build();

        stateListener = onAutoCompleteStateChanged;
        this.cityId = cityId;
        // Stored suggestions are read from the preferences file named after the package plus
        // "_preferences" and decoded with the application Gson.
        suggestionHelper = new SuggestionHelper(MyApplication.gson, context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE));

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Divider rows are inflated fresh each time and never reuse convertView.
        if (getItem(position).getType().equals("DIVIDER")) {
            v = layoutInflater.inflate(R.layout.auto_complete_divider, null);
        } else {
            v = convertView;
            // A recycled view without imgIcon came from the divider layout, so a new item view is
            // inflated instead of reusing it.
            if ((v == null) || (v.findViewById(R.id.imgIcon) == null))
                v = layoutInflater.inflate(R.layout.item_text, null);

            ImageView imgIcon = (ImageView) v.findViewById(R.id.imgIcon);
            TextView txtLabel = (TextView) v.findViewById(R.id.txtLabel);
            txtLabel.setText(getItem(position).getTitle());
            txtLabel.setTypeface(typeface);

            // "AREA" gets the area icon; every other non-divider type gets the food icon.
            if (getItem(position).getType().equals("AREA")) {
                imgIcon.setImageResource(R.mipmap.auto_complete_area);
            } else {
                imgIcon.setImageResource(R.mipmap.auto_complete_food);
            }

        }

        return v;
    }

    private Filter filter = new Filter() {

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // This title is the text written into the field when the user picks a suggestion.
            return toTitle(resultValue);
        }

        public String toTitle(Object resultValue) {
            return ((SuggestionItem) resultValue).getTitle();
        }


        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            Log.e("Alex", "FilterResults");
            // With no city selected, results keeps count 0, so publishResults just empties the
            // list.
            if (cityId > 0) {
                if (constraint != null && constraint.length() > 0) {
                    Log.e("SEARCH", constraint.toString());
                    ArrayList<SuggestionItem> suggestions = new ArrayList<SuggestionItem>();


                    try {
                        // On an IOException, suggestions stays the empty list created above,
                        // giving a count of 0.
                        SearchAutoCompleteResponse response = getSuggestions(new SearchAutoCompleteRequest(constraint.toString(), 0, 0));
                        suggestions = response.getData().getResult();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    results.values = suggestions;
                    results.count = suggestions.size();

                } else {

                    // No request is made for an empty query, so the progress bar is hidden
                    // directly here.
                    stateListener.onProgressBarVisibityChange(false);

                    ArrayList<SuggestionItem> suggestions = new ArrayList<SuggestionItem>();
                    // Popping the stack and inserting at index 0 keeps stored order: [a, b, c]
                    // gives c, then b before it, then a, i.e. [a, b, c] at the front of the list.
                    Stack<SuggestionItem> storedSuggestions = new Stack<>();
                    storedSuggestions.addAll(suggestionHelper.getSuggestion(SuggestionHelper.AREA_SUGGESTION_KEY));
                    while (!storedSuggestions.empty()) {
                        suggestions.add(0, storedSuggestions.pop());

                    }

                    storedSuggestions = new Stack<>();
                    // Vendor suggestions go in after the areas, each at index 0, so vendors end up
                    // before areas, e.g. [v1, v2, a1, a2].
                    storedSuggestions.addAll(suggestionHelper.getSuggestion(SuggestionHelper.VENDOR_SUGGESTION_KEY));
                    while (!storedSuggestions.empty()) {
                        suggestions.add(0, storedSuggestions.pop());

                    }
                    results.values = suggestions;
                    results.count = suggestions.size();
                }
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The list is cleared and notifyDataSetChanged is called even for empty results, so
            // stale suggestions never stay visible.
            clear();
            if (results != null && results.count > 0) {
                addAll((ArrayList<SuggestionItem>) results.values);
            }
            notifyDataSetChanged();
        }
    };

    @Override
    public Filter getFilter() {
        return filter;
    }

    public SearchAutoCompleteResponse getSuggestions(SearchAutoCompleteRequest searchRequest) throws IOException {

        SearchAutoCompleteResponse r = null;


        // Called from performFiltering, so this listener call and the others in this method run on
        // the filter's worker thread.
        stateListener.onProgressBarVisibityChange(true);

        String url;
        url = searchRequest.getApiUrl();
        // Characters in the allow string stay literal, so "?", "&", "=" and existing "%" escapes
        // survive, while other characters, such as non-ASCII query text, are percent-encoded.
        url += Uri.encode("?" + searchRequest.getParametersQueryString(), "@#&=*+-_.,:!?()/~'%");

        Request request = new Request.Builder()
                .url(url)
                .tag(REQUEST_TAG_AUTO_COMPLETE)
                .build();
        Log.e("AUTO", "REQUEST : " + request.url());

        Call currentCall = httpClient.newCall(request);
        Log.e("AUTO", "REQUEST : " + new Gson().toJson(searchRequest));
        Response response;
        try {
            // execute blocks until the reply arrives; on failure the progress bar is hidden and
            // the exception is rethrown to performFiltering.
            response = currentCall.execute();
        } catch (IOException e) {
            stateListener.onProgressBarVisibityChange(false);
            throw e;
        }

        try {

            // Any exception from reading, parsing or the divider step is caught below and turned
            // into an empty SearchAutoCompleteResponse.
            r = MyApplication.gson.fromJson(response.body().string(), SearchAutoCompleteResponse.class);
            Log.e("AUTO", "RESPONSE : " + new Gson().toJson(r));


            stateListener.onProgressBarVisibityChange(false);

            // Only the first type change gets a divider: types [A, A, B, B] stop at i = 1, giving
            // index 2 and [A, A, DIVIDER, B, B]; uniform types add none.
            int deviderIndex = -1;
            ArrayList<SuggestionItem> result = r.getData().getResult();
            for (int i = 0; i < result.size(); i++) {
                if (i != result.size() - 1 && !result.get(i).getType().equals(result.get(i + 1).getType())) {
                    deviderIndex = i + 1;
                    break;
                }

            }

            if (deviderIndex >= 0)
                result.add(deviderIndex, new SuggestionItem("", "", "DIVIDER"));

        } catch (Exception e) {

            e.printStackTrace();

            stateListener.onProgressBarVisibityChange(false);

            r = new SearchAutoCompleteResponse();

        }


        return r;
    }
}
