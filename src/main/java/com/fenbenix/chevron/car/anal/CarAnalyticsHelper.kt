package com.fenbenix.chevron.car.anal

import android.app.Application
import com.fenbenix.core.utils.CoreAnalytics

/**
 * Analytics of the car screens: the scope's prefix marks every event they send.
 */
class CarAnalyticsHelper(app: Application, scope: Scope) : CoreAnalytics(app, scope)
