/*
 * Renders one onboarding page as a column: the page's title and subtitle are formatted through
 * stringFormatter and styled from AppTheme, and the page's image sits below them. A weighted
 * spacer between the text and the image pushes the image down within the height that the caller's
 * modifier gives the column.
 */
package com.fenbenix.chevron.feature.home.main.enrollment.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.stringFormatter

@Composable
fun EnrollmentOnboardingPageView(
  modifier: Modifier,
  page: EnrollmentOnboardingPage,
) = Column(
  modifier = modifier
) {
  // The title and subtitle use the theme's primary and secondary text colours, so the title reads
  // as the heading.
  Text(
    text = stringFormatter(page.title),
    color = AppTheme.palette.primaryText,
    style = AppTheme.typography.title
  )
  Text(
    text = stringFormatter(page.subtitle),
    modifier = Modifier.padding(top = 8.dp),
    color = AppTheme.palette.secondaryText,
    style = AppTheme.typography.body,
  )
  // The spacer takes whatever height the text and image leave unused.
  Spacer(Modifier.weight(1f))
  // A null contentDescription marks the image as decorative for accessibility services.
  // ContentScale.FillWidth scales it to the available width, and heightIn keeps its box at least
  // 156dp tall.
  Image(
    painter = painterResource(page.imageResId),
    contentDescription = null,
    modifier = Modifier
      .fillMaxWidth()
      .widthIn(max = 500.dp)
      .padding(top = 8.dp, bottom = 20.dp)
      .heightIn(min = 156.dp)
      .fillMaxWidth(),
    contentScale = ContentScale.FillWidth,
  )
}
