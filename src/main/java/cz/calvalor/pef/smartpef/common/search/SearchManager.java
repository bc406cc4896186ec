/*
 * The constructor looks up three views by id, so it must run after the activity has set a layout
 * that contains them. After that, every text change reaches onSearchTextChange and a confirmed
 * search reaches onSearch with the current text. Only the edit text is kept as a field, because
 * the editor-action lambda reads it later.
 */
package cz.calvalor.pef.smartpef.common.search;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;

import cz.calvalor.pef.smartpef.R;

/**
 * Wires the search toolbar of the given activity (back_button, clear_button, search_edit_text) to
 * a SearchListener. The clear button empties the text, which is reported as a text change.
 */
public class SearchManager {

    private final EditText searchEditText;

    public SearchManager(Activity activity, SearchListener listener) {
        ImageButton backButton = activity.findViewById(R.id.back_button);
        ImageButton clearButton = activity.findViewById(R.id.clear_button);
        searchEditText = activity.findViewById(R.id.search_edit_text);

        backButton.setOnClickListener(v -> listener.onBackButtonPressed());
        clearButton.setOnClickListener(v -> searchEditText.setText(""));

        searchEditText.setSingleLine(true);
        // Single-line text with this option makes the keyboard show a search key, whose action id
        // reaches the editor-action listener.
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reports the full text after each edit, e.g. typing "ab" reports "a" and then
                // "ab".
                listener.onSearchTextChange(s.toString());
            }
        });
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Covers hardware Enter, where event is set; the key-down check stops the key-up from
            // firing a second search.
            boolean enterPressed = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enterPressed) {
                listener.onSearch(searchEditText.getText().toString());
                // True consumes the action; other actions return false and keep their default
                // handling.
                return true;
            }
            return false;
        });
    }
}
