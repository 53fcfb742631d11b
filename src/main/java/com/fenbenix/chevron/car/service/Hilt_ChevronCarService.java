/*
 * Abstract CarAppService that implements Hilt's GeneratedComponentManagerHolder; subclasses cannot
 * override generatedComponent because it is final.
 */
package com.fenbenix.chevron.car.service;

import androidx.car.app.CarAppService;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_ChevronCarService extends CarAppService implements GeneratedComponentManagerHolder {
    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        throw null;
    }
}
