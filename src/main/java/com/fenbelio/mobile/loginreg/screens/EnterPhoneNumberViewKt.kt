@file:JvmName("EnterPhoneNumberViewKt")

package com.fenbelio.mobile.loginreg.screens

/*
 * Use 15 as a magic number for E164 phone number validation. Most countries
 * have even less digits than that so we can at least prevent a basically
 * impossible input format.
 */
const val MAX_PHONE_NUMBER_LENGTH = 15

/*
 * Also use a magic number for minimum expected phone number length. This
 * should catch most cases of when the OS may be trying to autofill the field.
 */
const val MIN_PHONE_NUMBER_LENGTH = 7
