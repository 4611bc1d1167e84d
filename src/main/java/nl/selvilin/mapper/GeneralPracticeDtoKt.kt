/*
 * Converts the three general practice DTOs into their domain models. Each conversion copies only
 * id and name, so no other data reaches the domain.
 */
package nl.selvilin.mapper

import nl.selvilin.api.model.gp.GeneralCenterDto
import nl.selvilin.api.model.gp.GeneralPracticeDto
import nl.selvilin.api.model.gp.GeneralPractitionerDto
import nl.selvilin.domain.model.gp.GeneralCenter
import nl.selvilin.domain.model.gp.GeneralPractice
import nl.selvilin.domain.model.gp.GeneralPractitioner

fun GeneralPracticeDto.mapToDomain() = GeneralPractice(id = id, name = name)

fun GeneralCenterDto.mapToDomain() = GeneralCenter(id = id, name = name)

fun GeneralPractitionerDto.mapToDomain() = GeneralPractitioner(id = id, name = name)
