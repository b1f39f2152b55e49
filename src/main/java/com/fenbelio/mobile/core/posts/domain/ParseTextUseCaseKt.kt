package com.fenbelio.mobile.core.posts.domain
