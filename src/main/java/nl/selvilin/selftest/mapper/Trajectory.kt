package nl.selvilin.selftest.mapper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import nl.selvilin.domain.selftest.selftest.model.Advice
import nl.selvilin.domain.selftest.selftest.model.MirroModule
import nl.selvilin.domain.selftest.selftest.model.OutcomeModule
import nl.selvilin.domain.selftest.selftest.model.Trajectory
import nl.selvilin.selftest.db.TrajectoryLocal

/**
 * Throws NullPointerException if the row has no id. Outcomes are stored as a JSON array string,
 * written by SelfTestRepository.saveTrajectory.
 */
fun TrajectoryLocal.mapToDomain(): Trajectory {
    // The anonymous TypeToken subclass keeps the List<OutcomeModule> element type, which erasure would
    // otherwise drop when Gson parses the list.
    val outcomesType = object : TypeToken<List<OutcomeModule>>() {}.type
    val outcomesList: List<OutcomeModule> = Gson().fromJson(outcomes, outcomesType)

    return Trajectory(
        id = id!!,
        advice =
        Advice(
            adviceText = adviceText,
            outComes = outcomesList,
            useMirro = mirroUse
        ),
        mirroModule =
        MirroModule(
            title = mirroTitle,
            shortDescription = mirroShortDescription,
            longDescription = mirroLongDescription,
            link = mirroLink,
            blogId = mirroBlogId ?: 0 // Fall back to 0 when no blog id is stored
        ),
        isClosed = isClosed,
        createdDate = createdDate
    )
}
