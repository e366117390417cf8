/*
 * The fields have only getters, so a reflective parser such as Gson fills them by matching field
 * names to JSON keys, and renaming a field silently drops its value. A missing key leaves a
 * reference field null and an int 0, so a missing collection_type reads as neither 1 nor 2.
 */
package com.tallania.bean;

import java.util.List;

/**
 * The getComment answer: {"resource":{"comment":[...],"comment_count":"N","collection_type":1|2}}.
 */
public class CommentBean {

    private ResourceEntity resource;

    /**
     * Null when the response has no resource key, so check it before calling getComment.
     */
    public ResourceEntity getResource() {
        return resource;
    }

    public static class ResourceEntity {
        private List<CommentEntity> comment;
        /**
         * Kept as text, the way the JSON sends it, so parse it before doing any arithmetic.
         */
        private String comment_count;
        /** 2 when the user has collected the article, 1 when not. */
        private int collection_type;

        public List<CommentEntity> getComment() {
            return comment;
        }

        public String getComment_count() {
            return comment_count;
        }

        public int getCollection_type() {
            return collection_type;
        }

        /**
         * A comment (type 0) or a reply (any other type), which quotes its parent.
         */
        public static class CommentEntity {
            private String id;
            private int type;
            private String user_icon;
            private String user_name;
            private String comment_time;
            private String comment;
            private String likes;
            private int is_likes;
            /**
             * Null when the JSON omits the key, as a top-level comment may.
             */
            private String parent_user_name;
            private String parent_comment;

            public String getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getUser_icon() {
                return user_icon;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getComment_time() {
                return comment_time;
            }

            public String getComment() {
                return comment;
            }

            public String getLikes() {
                return likes;
            }

            public int getIs_likes() {
                return is_likes;
            }

            public String getParent_user_name() {
                return parent_user_name;
            }

            public String getParent_comment() {
                return parent_comment;
            }
        }
    }
}
