/*
 * Draws the onboarding step counter as a row of coloured markers inside the inflated
 * stepsContainer. createSteps rebuilds the markers and setCurrentStep moves the fill point. Both
 * end in updateSteps, which colours every marker from the current count and step.
 */
package nl.selvilin.ui.onboarding.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import nl.selvilin.ui.R;

/**
 * The row of step markers above an onboarding screen: {@link #createSteps(int)} draws one marker
 * per step and {@link #setCurrentStep(int)} fills the markers up to and including the current
 * step, numbered from 0 as the onboarding step map numbers them.
 */
public class OnboardingStepsHeader extends LinearLayout {

    private final LinearLayout stepsContainer;
    private int stepsNumber = 0;
    private int currentStep = 0;

    public OnboardingStepsHeader(@NonNull Context context) {
        this(context, null);
    }

    public OnboardingStepsHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnboardingStepsHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view, and it must contain a view with the id
        // stepsContainer.
        LayoutInflater.from(context).inflate(R.layout.onboarding_steps_header_view, this, true);
        stepsContainer = findViewById(R.id.stepsContainer);
    }

    public void createSteps(int stepsNumber) {
        this.stepsNumber = stepsNumber;
        // Clearing the container first lets a repeated call replace the markers rather than add to
        // them. A count of zero or less leaves no markers.
        stepsContainer.removeAllViews();
        int height = getResources().getDimensionPixelSize(R.dimen.onboarding_step_height);
        int margin = getResources().getDimensionPixelSize(R.dimen.onboarding_step_margin);
        for (int i = 0; i < stepsNumber; i++) {
            View step = new View(getContext());
            // A width of 0 with weight 1 gives every marker an equal share of the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, height, 1f);
            // Only the gaps between markers get a margin; for example, 4 markers have 3 gaps.
            params.setMarginStart(i == 0 ? 0 : margin);
            step.setLayoutParams(params);
            stepsContainer.addView(step);
        }
        updateSteps();
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
        updateSteps();
    }

    public int getStepsNumber() {
        // Returns the value last passed to createSteps, not the number of marker views.
        return stepsNumber;
    }

    private void updateSteps() {
        int done = ContextCompat.getColor(getContext(), R.color.onboarding_step_done);
        int todo = ContextCompat.getColor(getContext(), R.color.onboarding_step_todo);
        for (int i = 0; i < stepsContainer.getChildCount(); i++) {
            stepsContainer.getChildAt(i).setBackgroundColor(i <= currentStep ? done : todo);
        }
    }
}
