/*
 * Shows a remote document inside a WebView by passing its address, taken from the "link_url"
 * argument, to an online document viewer page. newInstance stores the address in the arguments,
 * and onCreate reads it back into linkUrl. onCreateView then binds the WebView and the progress
 * bar and loads the page, so linkUrl must already be set when the view is built.
 * DocumentWebViewClient reloads a page that finishes with an empty title and otherwise hides the
 * progress bar. The options menu adds a cart action that swaps in a new CartFragment when the cart
 * count is not "0".
 */
package app.calculator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belrelor.products.R;

import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 */
public class WebViewFragment extends BaseFragment {
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Stays null when the fragment has no arguments; loadDocument still runs then, and string
     * concatenation appends the text "null" to the viewer address.
     */
    private String linkUrl = null;

    /**
     * Creating an instance of WebViewFragment for viewing documents based on LinkUrl
     * @param linkUrl
     * @return WebViewFragment
     */
    public static WebViewFragment newInstance(String linkUrl){
        WebViewFragment webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        // Fragment arguments survive re-creation, which is why onCreate reads the link from here
        // rather than from a field.
        bundle.putString("link_url", linkUrl);
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    /**
     * Loading the documents based on LnkUrl
     * @param linkUrl
     */
    private void loadDocument(String linkUrl){
        webView.getSettings().setJavaScriptEnabled(true);
        logging.AppLog.log("itemUrl = https://docs.google.com/gview?embedded=true&url="+ linkUrl);
        // The link is appended, exactly as given, as the url query value of the embedded viewer
        // address.
        webView.loadUrl("https://docs.google.com/gview?embedded=true&url="+ linkUrl);
        webView.setWebChromeClient(new WebChromeClient());
        // Only this client hides the progress bar, in its onPageFinished.
        webView.setWebViewClient(new DocumentWebViewClient());
    }

    public WebViewFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the no-argument constructor is used instead of newInstance,
        // and linkUrl then stays null.
        if(getArguments() != null)
            linkUrl = getArguments().getString("link_url");

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        MenuInflater mMenuInflater = getActivity().getMenuInflater();
        mMenuInflater.inflate(R.menu.menu_dashboard_cart, menu);
        MenuItem item = menu.findItem(R.id.action_cart);

        View actionView = item.getActionView();
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!getCartCount().equals("0")){
                    // A new CartFragment is built on each tap and replaces whatever is in
                    // layout_fragment_holder, with no back stack entry added.
                    CartFragment mFragment = new CartFragment();
                    // requireNonNull throws NullPointerException at once if getActivity() returns null.
                    Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction().replace(R.id.layout_fragment_holder, mFragment).commit();
                } else {
                    Toast.makeText(getContext(), getString(R.string.alert_cart_empty), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Held only in a local variable, so the badge text is set just once, when the menu is
        // built.
        TextView txtCartCount = (TextView) actionView.findViewById(R.id.txtCartCount);
        txtCartCount.setText(getCartCount());
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View m_view = inflater.inflate(R.layout.fragment_web_view, null);

        webView = (WebView) m_view.findViewById(R.id.webView);
        progressBar = (ProgressBar) m_view.findViewById(R.id.progressBar);

        // Without this, onCreateOptionsMenu is never called and the cart action does not appear.
        setHasOptionsMenu(true);
        // Needs webView, bound just above, and linkUrl, set by onCreate.
        loadDocument(linkUrl);
        return m_view;
    }

    /**
     * Reloads the page while the viewer shows an empty title, otherwise hides the progress bar.
     */
    class DocumentWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Every load that finishes with an empty title triggers another reload, so the
            // progress bar stays visible until a load ends with a non-empty title.
            if(view.getTitle().equals("")){
                view.reload();
            } else{
                progressBar.setVisibility(View.GONE);
            }
        }
    }

}
