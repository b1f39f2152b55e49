package com.fenbelio.mobile.messaging.usersearch.presentation
