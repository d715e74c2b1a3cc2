package s3;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldeto.hire.R;

import java.util.List;

import model.CommentBean;

/**
 * The replies under a comment, one line each: the replier's name, coloured, then the reply. The
 * mode is the comment list's; in mode 3 the comments sit on grey, so the replies take a deeper grey.
 */
public class ReplyListAdapter extends BaseAdapter {

    private final Context context;
    private final List<CommentBean> replies;
    private final int mode;

    public ReplyListAdapter(Context context, List<CommentBean> replies, int mode) {
        this.context = context;
        this.replies = replies;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return replies == null ? 0 : replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView line = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_reply_line, parent, false));
        CommentBean reply = replies.get(position);
        String name = reply.name == null ? "" : reply.name;
        SpannableStringBuilder text = new SpannableStringBuilder(name).append("：").append(reply.content == null ? "" : reply.content);
        text.setSpan(new ForegroundColorSpan(0xFFEE9A49), 0, name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        line.setText(text);
        line.setBackgroundColor(mode == 3 ? 0xFFEBEBEB : 0xFFF5F5F5);
        return line;
    }
}
