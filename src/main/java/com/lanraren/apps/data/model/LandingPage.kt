package com.lanraren.apps.data.model

/**
 * One page of an onboarding pager: a title, a description and the drawable shown above them.
 */
data class LandingPage(
    var title: String,
    var desc: String,
    var image: Int
)
