package com.milavan.login.data;

public class PersonalSession {
}
