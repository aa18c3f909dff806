package com.brivitro.printos;

/**
 * 打印数据查询：查询一单的打印数据并交给打印机，结果经 QueryPrintDataCallback 回来
 */
public class Printos {

    public interface QueryPrintDataCallback {

        void beforeRequest();

        void afterRequest();

        /**
         * 打印数据已查到并交打印机打出
         */
        void onSuccess(PrintData printData);

        void error(Throwable throwable);
    }
}
