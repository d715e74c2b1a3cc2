/*
 * A Serializable holder, so it can travel in an Intent or a Bundle. Its nested list also
 * serializes, since userreply holds CommentBean itself and the comments form a tree.
 */
package model;

import java.io.Serializable;
import java.util.List;

/**
 * 评论；userreply为其回复。评论消息里other_id/other_content为被评论的内容，uid为其发布者
 */
public class CommentBean implements Serializable {

    public String id;
    // 上一级评论id，顶层为空
    public String pid;
    public String user_id;
    public String head_url;
    public String name;
    public String company;
    public int is_vip;
    public boolean authorflag;
    public String content;
    public String addtime;
    public int like_num;
    public boolean like_flag;
    public int score;
    public int type;
    public String other_id;
    public String other_content;
    public String uid;
    public List<CommentBean> userreply;
}
