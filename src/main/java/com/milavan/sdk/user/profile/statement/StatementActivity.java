package com.milavan.sdk.user.profile.statement;

public class StatementActivity {
}
