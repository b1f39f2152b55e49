package com.fenbelio.mobile.core.posts.data.source.remote.api
