package com.fenbenix.chevron.car.utils
