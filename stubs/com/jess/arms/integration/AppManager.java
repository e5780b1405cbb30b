/*
 * Stand-in for MVPArms (com.jess.arms), which no registry serves: the manager of the app's screens. The presenters
 * here keep a field of this type and use none of it.
 */
package com.jess.arms.integration;

/**
 * Empty here, unlike MVPArms, whose AppManager tracks the app's activities.
 */
public final class AppManager {
}
