package com.jalnotia.activity.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseFragment;
import com.jalnotia.adapter.message.PrivateMessageAdapter;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.yuntongxun.ChatManager;
import com.jalnotia.yuntongxun.Conversation;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 私信列表界面
 */
public class ShareSiXinFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {
	/**
	 * 最近对话列表
	 */
	private ListView listView;
	private PrivateMessageAdapter adapter;
	private ConversationListener conversationListener;

	/**
	 * 删除会话后刷新列表
	 */
	final void deleteConversation(String conversationId) {
		if (ChatManager.getInstance() != null) {
			try {
				ChatManager.getInstance().deleteConversation(conversationId);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			reloadConversations();
		}
	}

	final void reloadConversations() {
		new LoadConversationsTask().execute();
	}

	public final void setConversationListener(ConversationListener listener) {
		conversationListener = listener;
	}

	@Override
	protected final void onMsgResponse(ServiceMap serviceMap, Data data) {
	}

	public final void showProgressBar() {
		if (ChatManager.getInstance() != null) {
			try {
				ChatManager.getInstance().markAllRead();
				reloadConversations();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public final void clearUnread() {
		if (ChatManager.getInstance() != null) {
			try {
				ChatManager.getInstance().clearConversations();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			reloadConversations();
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflateView(R.layout.listview_line_normal);
		listView = (ListView) fragmentView.findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		UserSession.getInstance();
		if (UserSession.isLoggedIn()) {
			final IntentFilter filter = new IntentFilter(
					"com.jalnotia.INTENT_IM_RECIVE");
			if (receiver == null) {
				receiver = new MessageReceiver();
			}
			getActivity().registerReceiver(receiver, filter);
			reloadConversations();
		}
		return fragmentView;
	}

	private MessageReceiver receiver = null;

	final class MessageReceiver extends BroadcastReceiver {

		@Override
		public final void onReceive(Context context, Intent intent) {
			if (intent != null && isAdded()) {
				reloadConversations();
			}
		}
	}

	final class LoadConversationsTask extends AsyncTask {

		final ShareSiXinFragment fragment = ShareSiXinFragment.this;

		private ArrayList<Conversation> loadConversations() {
			ArrayList<Conversation> result = null;
			try {
				result = ChatManager.getInstance().getConversations();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected final Object doInBackground(Object... params) {
			return loadConversations();
		}

		@Override
		protected final void onPostExecute(Object result) {
			ArrayList<Conversation> conversations = (ArrayList<Conversation>) result;
			super.onPostExecute(conversations);
			if (conversations != null && !conversations.isEmpty() && isAdded()
					&& getActivity() != null) {
				adapter = new PrivateMessageAdapter(getActivity(),
						conversations);
				listView.setAdapter(adapter);
				listView.setOnItemLongClickListener(new ConversationLongClickListener(
						this, conversations));
			} else {
				listView.setAdapter(null);
			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Conversation con = adapter.getItem(position);
		if (con != null) {
			if (conversationListener != null) {
				int unread = 0;
				try {
					unread = Integer.parseInt(con.getUnreadCount());
				} catch (Exception e) {
				}
				conversationListener.onConversationClick(unread);
				con.setUnreadCount("0");
				adapter.notifyDataSetChanged();
			}
			Bundle bundle = new Bundle();
			bundle.putInt("itWoId", con.getWoId());
			qStartActivity(ChatActivity.class, bundle);
		}
	}

	public interface ConversationListener {
		/**
		 * 点击会话
		 */
		void onConversationClick(int unread);
	}
}
