/*
 * Parsed by Gson in the load and refresh callbacks; its items share one list with the app's own ad
 * and header rows. The no-argument constructor serves parsed items, whose ad fields stay null or 0
 * unless the JSON carries them. The eight-argument constructor builds the app's rows and leaves
 * the news fields null, and adFlag tells the two kinds apart.
 */
package com.tallania.bean;

import java.util.List;

/**
 * One page of news as the backend answers it: {"source":[...]}.
 */
public class NewsBean {

    /**
     * Null when the response lacks the key; both callbacks treat null like an empty page.
     */
    private List<SourceEntity> source;

    public List<SourceEntity> getSource() {
        return source;
    }

    /**
     * A news item. Ad rows (adFlag 2) and the "N updates" header (adFlag 3) are built by the app
     * and carry the ad fields instead; the header keeps its count in baiduTitle.
     */
    public static class SourceEntity {
        private String id;
        private String title;
        private String source;
        private String date;
        private String url;
        private String ad_url;
        private String channel_id;
        /**
         * Image urls; null, not an empty list, when the key is absent.
         */
        private List<String> image;
        private int type;

        private boolean baidu;
        private String baiduIcon;
        private String baiduImage;
        private String baiduTitle;
        private String baiduDesc;
        private boolean downloadApp;
        /**
         * Set only by the ad constructor; parsed items keep 0 unless the JSON has the key.
         */
        private int position;
        /**
         * 0 for parsed items that lack the key, which sets them apart from ad rows (2) and the
         * header (3).
         */
        private int adFlag;

        public SourceEntity() {
        }

        public SourceEntity(boolean baidu, String baiduIcon, String baiduImage, String baiduTitle,
                            String baiduDesc, boolean downloadApp, int position, int adFlag) {
            this.baidu = baidu;
            this.baiduIcon = baiduIcon;
            this.baiduImage = baiduImage;
            this.baiduTitle = baiduTitle;
            this.baiduDesc = baiduDesc;
            this.downloadApp = downloadApp;
            this.position = position;
            this.adFlag = adFlag;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSource() {
            return source;
        }

        public String getDate() {
            return date;
        }

        public String getUrl() {
            return url;
        }

        public String getAd_url() {
            return ad_url;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public List<String> getImage() {
            return image;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getBaiduIcon() {
            return baiduIcon;
        }

        public String getBaiduTitle() {
            return baiduTitle;
        }

        public String getBaiduDesc() {
            return baiduDesc;
        }

        public int getPosition() {
            return position;
        }

        public int getAdFlag() {
            return adFlag;
        }
    }
}
