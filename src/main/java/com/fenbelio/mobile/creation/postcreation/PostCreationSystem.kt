package com.fenbelio.mobile.creation.postcreation

/**
 * The post creation system registered in Koin; its work is done by PostCreationServiceImpl.
 */
interface PostCreationSystem
