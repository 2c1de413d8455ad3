/*
 * Binds one part of a chunked upload form: the part's number and size, the whole file's size,
 * identifier, name, path and part count, and the part's bytes. Sizes are Long, so they can exceed
 * Integer.MAX_VALUE bytes.
 */
package com.alrania.cqxy.universal.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;

import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 文件分片对象（分片上传的表单）
 * </p>
 */
@Data
@ApiModel(value = "文件分片对象-Chunk", description = "文件分片对象")
public class Chunk implements Serializable {

    @ApiModelProperty(value = "当前分片序号（从1开始）")
    private Integer chunkNumber;

    @ApiModelProperty(value = "分片大小")
    private Long chunkSize;

    @ApiModelProperty(value = "当前分片大小")
    private Long currentChunkSize;

    @ApiModelProperty(value = "文件总大小")
    private Long totalSize;

    @ApiModelProperty(value = "文件标识")
    private String identifier;

    @ApiModelProperty(value = "文件名")
    private String filename;

    @ApiModelProperty(value = "文件相对路径")
    private String relativePath;

    @ApiModelProperty(value = "分片总数")
    private Integer totalChunks;

    /**
     * transient keeps the multipart file out of Java serialization, so a deserialized Chunk has a
     * null file.
     */
    @ApiModelProperty(value = "分片文件")
    private transient MultipartFile file;
}
