package adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.jaldeto.hire.R;

import java.util.List;

import model.CommentBean;

/**
 * The replies under a comment, one line each: the replier's name, coloured, then the reply. The
 * mode is the comment list's; in mode 3 the comments sit on grey, so the replies take a deeper grey.
 */
public class ReplyListAdapter extends RowAdapter<CommentBean> {

    private final int mode;

    public ReplyListAdapter(Context context, List<CommentBean> replies, int mode) {
        super(context, replies, R.layout.item_reply_line);
        this.mode = mode;
    }

    @Override
    protected void bind(View view, CommentBean reply) {
        TextView line = (TextView) view;
        String name = reply.name == null ? "" : reply.name;
        SpannableStringBuilder text = new SpannableStringBuilder(name).append("：").append(reply.content == null ? "" : reply.content);
        text.setSpan(new ForegroundColorSpan(0xFFEE9A49), 0, name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        line.setText(text);
        line.setBackgroundColor(mode == 3 ? 0xFFEBEBEB : 0xFFF5F5F5);
    }
}
