package com.milavan.sdk.cnvoiceinput.weexcomponent;

public class VoiceInputComponent {
}
