package com.brivitro.iamaccount;

/* synthetic */ class RetrofitService$4 {
}
