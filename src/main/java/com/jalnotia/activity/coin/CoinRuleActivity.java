/*
 * Shows the rule behind one coin or growth reward, built entirely from the launch extras. The
 * caller's "from" tag picks the title, the top icon and the description arguments. coin and
 * coinall fill the amount rows, and the "tieshi" text is used as the format pattern for the
 * description. No request is sent, so onMsgResponse does nothing. The screen closes at once if it
 * opens without extras.
 */
package com.jalnotia.activity.coin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

public class CoinRuleActivity extends BaseActivity {
	private String title;
	private boolean grow;
	private TextView addReduceText, topText, everytimeText, limitText, desText;
	private View limitLayout;
	private View countLayout;
	private int coin, coinAll;
	private String tipText;
	private String ruleTitle, from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coin_rule2);
		if (myBundle != null) {
			from = myBundle.getString("from");
			title = myBundle.getString("title");
			coin = myBundle.getInt("coin");
			coinAll = myBundle.getInt("coinall");
			tipText = myBundle.getString("tieshi");
			grow = myBundle.getBoolean("grow");
			// The three special tags share one title. Any other tag, including a null from, falls
			// through to the grow title for "grow" and the coin rule title otherwise.
			if("punishment".equals(from)) 
			{
				ruleTitle = getString(R.string.rule_punishment);
			}else if("special".equals(from) 
					|| "special_collect".equals(from) 
					|| "special_level".equals(from))
			{
				ruleTitle = getString(R.string.rule_special); // 特殊规则
			}else if ("normal".equals(from)){
				ruleTitle = getString(R.string.rule_everydaytask);
			}
			else
			{
				if("grow".equals(from))
				{
					ruleTitle = getString(R.string.grow_rule_title);
				}else{
					ruleTitle = getString(R.string.coin_rule_title);
				}
			}
			
			setTitleBar(ruleTitle, R.drawable.shop_help, new CoinRuleHelpListener(this));
			
			addReduceText = (TextView)findViewById(R.id.tv_addreduce);
			topText = (TextView)findViewById(R.id.tv_top);
			desText = (TextView)findViewById(R.id.tv_des);
			everytimeText = (TextView)findViewById(R.id.tv_everytime);
			limitText = (TextView)findViewById(R.id.tv_limit);
			limitLayout = findViewById(R.id.lay_limit);
			countLayout = findViewById(R.id.lay_count);
			topText.setText(title);
			// The grow flag only swaps the small icon beside both amounts between the growth and
			// coin images.
			if (grow) {
				everytimeText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.grow_small_bg, 0);
				limitText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.grow_small_bg, 0);
			} else {
				everytimeText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.coin_small, 0);
				limitText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.coin_small, 0);
			}
			// One plain amount is shown and the limit row is hidden when coinAll is 1000000, 0 or
			// equal to coin. For example, coin 5 with coinAll 5 shows "5", while coin 5 with
			// coinAll 20 shows "+5" and "+20".
			if (coinAll == 1000000 || coinAll == 0 || coinAll == coin) {
				everytimeText.setText(String.valueOf(coin));
				limitLayout.setVisibility(View.GONE);
			} else {
				limitText.setText("+" + coinAll);
				everytimeText.setText("+" + coin);
			}

			// Icon under the top text: one for the special tags, one for punishment, and a normal
			// one for every other tag, including grow and normal.
			if ("special".equals(from) || "special_collect".equals(from) || "special_level".equals(from)) {
				topText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,R.drawable.growrule_special);
			}
			else if("punishment".equals(from))
			{
				topText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.growrule_punish);
			}else
			{
				topText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.growrule_normal);
			}
				// ruleTitle holds the punishment string when from is "punishment", so this
				// relabels the add/reduce text for that case only.
				if(getString(R.string.rule_punishment).equals(ruleTitle))
				{
					addReduceText.setText(getString(R.string.rule_title_oncetimepunishment));
				}
				
				// For special_level the tipText pattern receives the twelve rule values 0 to 11
				// from UserSession, in order, and the count row is hidden.
				if("special_level".equals(from))
				{
					countLayout.setVisibility(View.GONE);
					desText.setText(String.format(tipText, 
							UserSession.getInstance().getRuleValue0(), 
							UserSession.getInstance().getRuleValue1(),
							UserSession.getInstance().getRuleValue2(),
							UserSession.getInstance().getRuleValue3(),
							UserSession.getInstance().getRuleValue4(),
							UserSession.getInstance().getRuleValue5(),
							UserSession.getInstance().getRuleValue6(),
							UserSession.getInstance().getRuleValue7(), 
							UserSession.getInstance().getRuleValue8(),
							UserSession.getInstance().getRuleValue9(),
							UserSession.getInstance().getRuleValue10(),
							UserSession.getInstance().getRuleValue11() ));
				}
				else
				{
					if("special_collect".equals(from))
					{
						countLayout.setVisibility(View.GONE);
					}
					// Every other tag formats tipText with coin, then coinAll; special_collect
					// also hides the count row first.
					desText.setText(String.format(tipText, coin, coinAll));
				}
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onMsgResponse(ServiceMap action, Data data) {
		
	}
}
