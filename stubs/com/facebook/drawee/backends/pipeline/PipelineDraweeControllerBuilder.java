package com.facebook.drawee.backends.pipeline;

/**
 * Stand-in for Fresco's drawee controller builder: passed to React Native's image view stand-in,
 * which loads no pictures through Fresco.
 */
public class PipelineDraweeControllerBuilder {
}
