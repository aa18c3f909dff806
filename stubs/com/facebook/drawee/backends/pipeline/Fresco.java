package com.facebook.drawee.backends.pipeline;

/**
 * Stand-in for Fresco's entry point (its image pipeline needs native libraries): hands out the
 * controller builder React Native's image views take.
 */
public class Fresco {
    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
