<#-- 与实体相同的字段，类名加 DTO -->
<#assign classSuffix = "DTO">
<#include "entity.ftl">
