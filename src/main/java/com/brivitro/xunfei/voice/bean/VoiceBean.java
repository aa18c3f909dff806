package com.brivitro.xunfei.voice.bean;

import java.util.List;

/**
 * 讯飞听写结果（JSON）：sn 序号，ls 是否最后一段，ws 词，每个词有若干候选 cw
 */
public class VoiceBean {
    private int sn;
    private boolean ls;
    private int bg;
    private int ed;
    private List<WsBean> ws;

    public int getSn() {
        return sn;
    }

    public boolean isLs() {
        return ls;
    }

    public int getBg() {
        return bg;
    }

    public int getEd() {
        return ed;
    }

    public List<WsBean> getWs() {
        return ws;
    }

    /**
     * 一段里的全部词（每个词取第一个候选）
     */
    public String getText() {
        StringBuilder sb = new StringBuilder();
        if (ws != null) {
            for (WsBean wsBean : ws) {
                if (wsBean.getCw() != null && !wsBean.getCw().isEmpty()) {
                    sb.append(wsBean.getCw().get(0).getW());
                }
            }
        }
        return sb.toString();
    }

    public static class WsBean {
        private int bg;
        private List<CwBean> cw;

        public int getBg() {
            return bg;
        }

        public List<CwBean> getCw() {
            return cw;
        }

        public static class CwBean {
            private int sc;
            private String w;

            public int getSc() {
                return sc;
            }

            public String getW() {
                return w;
            }
        }
    }
}
