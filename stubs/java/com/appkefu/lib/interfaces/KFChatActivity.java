// Part of the stand-in for appkefu's customer-service SDK: its chat window, plain. It shows the
// title the app asks for, the product it was handed (a click on it runs the app's KFCallBack), and
// the visitor's lines, kept per visitor (the avatar the app hands) and workgroup for the process's
// life. No agent answers here.
package com.appkefu.lib.interfaces;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KFChatActivity extends Activity {
    static KFCallBack callBack;
    private static final Map<String, List<String>> LINES = new HashMap<>();

    public TextView titleView;
    public TextView productView;
    public ListView linesView;
    public EditText input;
    public Button send;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final KFCallBack kfCallBack = callBack;
        final String productUrl = getIntent().getStringExtra("productUrl");
        String visitorWorkgroup = getIntent().getStringExtra("avatar") + " " + getIntent().getStringExtra("workgroup");
        if (!LINES.containsKey(visitorWorkgroup)) {
            LINES.put(visitorWorkgroup, new ArrayList<String>());
        }
        final List<String> lines = LINES.get(visitorWorkgroup);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        titleView.setText(getIntent().getStringExtra("title"));
        titleView.setTextSize(18);
        root.addView(titleView);
        productView = new TextView(this);
        String productName = getIntent().getStringExtra("productName");
        if (productName != null) {
            productView.setText(productName + "  " + getIntent().getStringExtra("productPrice"));
            productView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (kfCallBack != null) {
                        // A click anywhere on the product line calls only OnEcGoodsInfoClicked.
                        // This window has no separate goods image, title or price, and no
                        // top-right or FAQ button, so the callback's other methods are never
                        // called here.
                        kfCallBack.OnEcGoodsInfoClicked(productUrl);
                    }
                }
            });
        } else {
            productView.setVisibility(View.GONE);
        }
        root.addView(productView);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines);
        linesView = new ListView(this);
        linesView.setAdapter(adapter);
        root.addView(linesView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        input = new EditText(this);
        root.addView(input);
        send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String line = input.getText().toString().trim();
                if (!line.isEmpty()) {
                    lines.add(line);
                    adapter.notifyDataSetChanged();
                    input.setText("");
                }
            }
        });
        root.addView(send);
        setContentView(root);
    }
}
